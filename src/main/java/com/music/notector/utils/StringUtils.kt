/*
 * String extensions that parse, format or encode text. Most catch their own failures and return an
 * empty or unchanged value.
 */
package com.music.notector.utils

import android.util.Base64
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import ir.malv.utils.Pulp
import java.net.MalformedURLException
import java.net.URL
import java.nio.charset.Charset
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import org.json.JSONException
import org.json.JSONObject

fun String.toMap(): Map<String, String> {
    // An empty string and the literal "null" both give an empty map. Invalid JSON is logged and
    // also gives an empty map.
    return if (this != "" && this != "null") try {
        Gson().fromJson(this, object : TypeToken<HashMap<String?, String?>?>() {}.type)
    } catch (exception: JsonSyntaxException) {
        Pulp.error("String.toMap", "Failed to convert message to map", exception)
        mapOf()
    } else mapOf()
}

/**
 * A missing or unknown protocol gives null after the stack trace is printed.
 */
fun String.toURL(): URL? {
    return try {
        URL(this)
    } catch (e: MalformedURLException) {
        e.printStackTrace()
        null
    }
}

/**
 * Invalid JSON gives an empty object, so callers can't tell it from "{}".
 */
fun String.toJSONObject(): JSONObject {
    return try {
        JSONObject(this)
    } catch (e: JSONException) {
        e.printStackTrace()
        JSONObject()
    }
}

/**
 * Only whole numbers in Long range are grouped: "1234567" becomes "1,234,567", while "12.5" fails
 * toLong and comes back unchanged. Digits and group size come from the default locale.
 */
fun String.thousandSeparator(): String {
    if (this == "" || this == "null") return ""
    var result = this
    try {
        val myNumber = this.toLong()
        val myFormatter = DecimalFormat()
        val formatSymbols = DecimalFormatSymbols()
        formatSymbols.groupingSeparator = ','
        myFormatter.decimalFormatSymbols = formatSymbols
        result = myFormatter.format(myNumber)
    } catch (_: Exception) {
    }
    return result
}

fun String.base64Encode(): String {
    // DEFAULT wraps the output every 76 characters and ends it with a newline.
    return Base64.encodeToString(this.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)
}

/**
 * Bad padding throws IllegalArgumentException, which is not caught here.
 */
fun String.base64Decode(): String {
    val mytext = Base64.decode(this, Base64.DEFAULT)
    return String(mytext, Charset.forName("UTF-8"))
}

/*
 * Robolectric tests of the key-value StorageHelper, the String extension helpers and the
 * FragmentManager extensions. The storage tests write through one StorageHelper and read back
 * defaults, typed values, maps and counters. The fragment test hosts its fragments in the content
 * view of SettingsActivity and calls executePendingTransactions after each helper call, so each
 * transaction has taken effect before it is checked. The last step repeats a display after the
 * screen has stopped.
 */
package com.music.notector

import androidx.fragment.app.Fragment
import com.music.notector.model.storage.StorageHelper
import com.music.notector.utils.base64Decode
import com.music.notector.utils.base64Encode
import com.music.notector.utils.displayFragment
import com.music.notector.utils.hideFragmentNew
import com.music.notector.utils.isShown
import com.music.notector.utils.removeFragmentNew
import com.music.notector.utils.thousandSeparator
import com.music.notector.utils.toJSONObject
import com.music.notector.utils.toMap
import com.music.notector.utils.toURL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** StorageHelper, the String helpers and the FragmentManager helpers. */
@RunWith(RobolectricTestRunner::class)
class HelpersTest {
    @get:Rule
    val screens = Screens()
    private val storage = StorageHelper(RuntimeEnvironment.getApplication())

    @Test
    fun storageHelperKeepsEachTypeAndFallsBackToDefaults() {
        // Keys that were never set return the default given for each type.
        assertEquals("none", storage.getString("s", "none"))
        assertEquals(7, storage.getInt("i", 7))
        assertEquals(8L, storage.getLong("l", 8))
        assertTrue(storage.getBool("b", true))
        storage.setString("s", "text")
        storage.setInt("i", 1)
        storage.setLong("l", 2)
        storage.setBool("b", false)
        // Each type reads back the value written under its own key.
        assertEquals("text", storage.getString("s", null))
        assertEquals(1, storage.getInt("i", 0))
        assertEquals(2L, storage.getLong("l", 0))
        assertFalse(storage.getBool("b", true))
    }

    @Test
    fun storageHelperMapsAndIncrements() {
        assertEquals(emptyMap<String, Any>(), storage.getMap("m"))
        storage.setMap("m", mapOf("name" to "E2", "cents" to 5))
        // The int 5 comes back as 5.0: maps are stored as text, and numbers return as Double.
        assertEquals(mapOf("name" to "E2", "cents" to 5.0), storage.getMap("m"))
        // The same key now holds text that does not parse as a map, so getMap returns the given
        // default.
        storage.setString("m", "{not json")
        assertEquals(mapOf("x" to "y"), storage.getMap("m", mapOf("x" to "y")))

        // incrementAndSave adds 1 by default and the given step otherwise: 0 + 1 + 5 = 6, stored
        // as a Long.
        storage.incrementAndSave("n")
        storage.incrementAndSave("n", 5)
        assertEquals(6L, storage.getLong("n", 0))
    }

    @Test
    fun stringHelpers() {
        assertEquals(mapOf("a" to "1"), """{"a":"1"}""".toMap())
        // An empty string, the text null and broken JSON all give an empty map instead of
        // throwing.
        for (empty in listOf("", "null", "{broken")) assertEquals(emptyMap<String, String>(), empty.toMap())
        assertEquals("example.com", "https://example.com/x".toURL()!!.host)
        // Text that is not a URL gives null.
        assertNull("no url".toURL())
        assertEquals(1, """{"a":1}""".toJSONObject().getInt("a"))
        // Text that does not parse gives an empty JSONObject.
        assertEquals(0, "oops".toJSONObject().length())
        // Whole numbers get a comma every three digits, a decimal stays unchanged, and the text
        // null becomes empty.
        assertEquals("1,234,567", "1234567".thousandSeparator())
        assertEquals("12.5", "12.5".thousandSeparator())
        assertEquals("", "null".thousandSeparator())
        // The encoded text ends in a line break, and decoding it gives back the original, accented
        // letter included.
        assertEquals("aMOpbGxv\n", "héllo".base64Encode())
        assertEquals("héllo", "héllo".base64Encode().base64Decode())
    }

    @Test
    fun fragmentHelpersAddOnceHideAndRemoveByTag() {
        val controller = screens.start(SettingsActivity::class.java)
        val fragments = controller.get().supportFragmentManager
        val first = Fragment()
        fragments.displayFragment(android.R.id.content, first, "f")
        fragments.executePendingTransactions()
        // Displaying under a tag that is already present does nothing: the first fragment stays
        // and there is still only one.
        fragments.displayFragment(android.R.id.content, Fragment(), "f")
        fragments.executePendingTransactions()
        assertSame(first, fragments.findFragmentByTag("f"))
        assertEquals(1, fragments.fragments.size)

        // A hidden fragment still counts as shown, because isShown checks for a fragment under the
        // tag, not whether it is visible.
        fragments.hideFragmentNew("f")
        fragments.executePendingTransactions()
        assertTrue(first.isHidden)
        assertTrue(fragments.isShown("f"))

        fragments.removeFragmentNew("f")
        fragments.executePendingTransactions()
        assertFalse(fragments.isShown("f"))

        // Once the screen is stopped its state is saved: the change still applies.
        controller.pause().stop()
        // A plain commit after the state is saved throws, so this passes only because the helper
        // commits in a way that allows state loss.
        fragments.displayFragment(android.R.id.content, Fragment(), "late")
        fragments.executePendingTransactions()
        assertTrue(fragments.isShown("late"))
    }
}

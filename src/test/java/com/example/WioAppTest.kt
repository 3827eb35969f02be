/*
 * Runs the app under Robolectric against a local mock server. Each test starts MainActivity, whose
 * API client finds the server through the wio.api.url property set before launch. Tests then check
 * sent requests, stored rows, posted notifications and reply texts. Work the view model launches
 * is awaited by polling its scope's child jobs while draining the main looper. Suspending sync
 * calls run directly inside runBlocking. The message tests capture what each helper passes to its
 * (ok, message) callback.
 */
package com.example

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.data.DailyChecklist
import com.example.data.WioChecklistRequest
import com.example.data.WioRecordRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class WioAppTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own server and queued
     * replies never carry over.
     */
    private val server = MockWebServer()
    private lateinit var activity: MainActivity
    /**
     * Getters, so each use reads the activity that setUp created.
     */
    private val vm get() = activity.viewModel
    private val manager get() = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * Robolectric's shadow exposes posted notifications by id, and the channels.
     */
    private val notifications get() = shadowOf(manager)

    /**
     * A view model type the factory doesn't serve, used to check that it rejects others.
     */
    class OtherViewModel : ViewModel()

    @Before
    fun setUp() {
        server.start()
        // Must be set before the activity starts. Retrofit needs the base URL to end in a slash,
        // which "/api/" gives.
        System.setProperty("wio.api.url", server.url("/api/").toString())
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * Polls for up to 10 seconds, draining the main looper each round so posted main-thread work
     * runs. On timeout, check throws and the test fails.
     */
    private fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    // Waits until every coroutine that the view model launched has finished.
    private fun settle() = waitFor { vm.viewModelScope.coroutineContext.job.children.none() }

    /**
     * Builds the server envelope. Data is pasted in as raw JSON, so callers pass literal null,
     * arrays or objects.
     */
    private fun reply(status: String, data: String) =
        MockResponse().setBody("""{"status":"$status","data":$data}""")

    /**
     * For reminders(1, 2), data is two objects with ids 1 and 2, messages "Pesan 1" and "Pesan 2",
     * and one shared sender name.
     */
    private fun reminders(vararg ids: Int) =
        reply("success", ids.joinToString(",", "[", "]") { """{"id":$it,"pesan":"Pesan $it","dikirim_oleh_nama":"Bidan Ani"}""" })

    private fun education(vararg items: String) = reply("success", items.joinToString(",", "[", "]"))

    /**
     * Takes the first emission of the local list and keys it by title, so titles must be unique
     * within a test.
     */
    private fun localEducation() = runBlocking { vm.repository.getAllEducationContent().first() }.associateBy { it.title }

    /**
     * Runs a helper that reports through a callback and returns what it received. The !! fails the
     * test if the helper never calls back before returning.
     */
    private fun outcome(call: ((Boolean, String) -> Unit) -> Unit): Pair<Boolean, String> {
        var result: Pair<Boolean, String>? = null
        call { ok, message -> result = ok to message }
        return result!!
    }

    @Test
    fun startBuildsViewModelOverTheAppsRepository() {
        val app = activity.application as WioApplication
        // The same instance, not just an equal one.
        assertTrue(vm.repository === app.repository)
        assertThrows(IllegalArgumentException::class.java) {
            // The factory must throw IllegalArgumentException for any other view model class.
            WioViewModelFactory(app, app.repository).create(OtherViewModel::class.java)
        }
    }

    @Test
    fun fetchRemindersFillsListAndNotifies() {
        server.enqueue(reminders(1, 2))
        vm.fetchReminders("tok")
        settle()
        assertEquals(listOf(1, 2), vm.reminders.value.map { it.id })
        // The raw token gains the Bearer prefix.
        assertEquals("Bearer tok", server.takeRequest().getHeader("Authorization"))
        // Notification id 2 shows that notifications are keyed by reminder id. The short text is
        // "sender: message", and the expanded text is the message alone.
        val shown = notifications.getNotification(2)
        assertEquals("Bidan Ani: Pesan 2", shown.extras.getString(Notification.EXTRA_TEXT))
        assertEquals("Pesan 2", shown.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString())
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notifications.notificationChannels.single().importance)
    }

    @Test
    fun onlyNewRemindersNotifyAndFailedFetchKeepsList() {
        server.enqueue(reminders(1, 2))
        vm.fetchReminders("tok")
        settle()
        // Clearing the shade means only what the next fetch posts will be found.
        manager.cancelAll()
        server.enqueue(reminders(1, 2, 3))
        vm.fetchReminders("tok")
        settle()
        // Reminder 1 was already seen, so it isn't posted again, while the new reminder 3 is.
        assertNull(notifications.getNotification(1))
        assertNotNull(notifications.getNotification(3))
        // An HTTP 500 and a non-success status each leave the last good list in place.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(reply("error", "null"))
        vm.fetchReminders("tok")
        vm.fetchReminders("tok")
        settle()
        assertEquals(listOf(1, 2, 3), vm.reminders.value.map { it.id })
    }

    @Test
    fun sendAdminReplyPostsWithBearerToken() {
        server.enqueue(reply("success", "null"))
        vm.sendAdminReply("tok", 7, "Baik, terima kasih")
        settle()
        val request = server.takeRequest()
        assertEquals("POST /api/reminders/reply", "${request.method} ${request.path}")
        assertEquals("Bearer tok", request.getHeader("Authorization"))
        // The exact body pins Gson's field names and their order.
        assertEquals("""{"reminder_id":7,"balasan":"Baik, terima kasih"}""", request.body.readUtf8())
    }

    @Test
    fun blankTokenSendsNoReply() {
        // A whitespace-only token counts as blank, so no request is sent.
        vm.sendAdminReply(" ", 7, "Halo")
        settle()
        assertEquals(0, server.requestCount)
    }

    @Test
    fun insertEducationContentStoresItem() {
        // As checked below, the second and fifth arguments land in category and mediaUrl.
        vm.insertEducationContent("Gizi Ibu Hamil", "Nutrisi", "ARTICLE", "Isi", "http://img", "5 Menit")
        settle()
        val stored = localEducation().getValue("Gizi Ibu Hamil")
        assertEquals("Nutrisi" to "http://img", stored.category to stored.mediaUrl)
    }

    @Test
    fun syncEducationContentMirrorsServerList() {
        server.enqueue(education("""{"judul":"Senam Hamil","deskripsi":"Gerakan","url_video":"http://v"}"""))
        // The sync suspends until it finishes, so runBlocking needs no settle.
        runBlocking { vm.syncEducationContent("tok") }
        val item = localEducation().getValue("Senam Hamil")
        // With only judul, deskripsi and url_video sent, the stored row gets VIDEO, 6:30,
        // Preeklampsia and Puskesmas Admin.
        assertEquals(
            listOf("VIDEO", "http://v", "6:30", "Preeklampsia", "Puskesmas Admin"),
            listOf(item.type, item.mediaUrl, item.durationOrReadTime, item.category, item.source)
        )
        assertEquals("Bearer tok", server.takeRequest().getHeader("Authorization"))
    }

    @Test
    fun syncInsertsUpdatesAndDeletesInOnePass() {
        val a = """{"judul":"A","deskripsi":"lama","url_gambar":"http://a"}"""
        val b = """{"judul":"B","deskripsi":"b","tipe":"ARTICLE"}"""
        server.enqueue(education(a, b))
        runBlocking { vm.syncEducationContent("tok") }
        val before = localEducation()
        // In the second list, A has changed, B is gone and C is new.
        server.enqueue(education(a.replace("lama", "baru"), """{"judul":"C","deskripsi":"c"}"""))
        runBlocking { vm.syncEducationContent("tok") }
        val after = localEducation()
        assertEquals(setOf("A", "C"), after.keys)
        // A keeps its id, so rows are matched by title and updated in place rather than recreated.
        assertEquals(before.getValue("A").id, after.getValue("A").id)
        // url_gambar is stored as mediaUrl.
        assertEquals("baru" to "http://a", after.getValue("A").contentBody to after.getValue("A").mediaUrl)
        // C, sent without a type or media, becomes ARTICLE with 5 Menit.
        assertEquals("ARTICLE" to "5 Menit", after.getValue("C").type to after.getValue("C").durationOrReadTime)
    }

    @Test
    fun failedSyncLeavesLocalContentAlone() {
        // A local-only row, which a failed sync must not delete even though the server doesn't
        // list it.
        vm.insertEducationContent("Lokal", "Nutrisi", "ARTICLE", "Isi", "", "5 Menit")
        settle()
        // Neither a status of error with an empty list nor an HTTP 500 may be taken as an empty
        // server list.
        server.enqueue(reply("error", "[]"))
        server.enqueue(MockResponse().setResponseCode(500))
        runBlocking {
            vm.syncEducationContent("tok")
            vm.syncEducationContent("tok")
        }
        assertEquals(setOf("Lokal"), localEducation().keys)
    }

    @Test
    fun checklistFollowsLatestSelectedDate() {
        runBlocking {
            vm.repository.insertDailyChecklist(DailyChecklist("2026-12-01", "minum_air"))
            vm.repository.insertDailyChecklist(DailyChecklist("2026-12-02", "jalan_pagi"))
        }
        val dates = MutableStateFlow("2026-12-01")
        val seen = CopyOnWriteArrayList<DailyChecklist?>()
        // Collects on IO so the test thread can keep polling. CopyOnWriteArrayList makes appends
        // from the other thread safe to read here.
        val collector = CoroutineScope(Dispatchers.IO).launch { vm.checklistForSelectedDate(dates).collect { seen.add(it) } }
        waitFor { seen.lastOrNull()?.checkedTaskIds == "minum_air" }
        // Changing the selected date switches the stream to that date's row.
        dates.value = "2026-12-02"
        waitFor { seen.lastOrNull()?.checkedTaskIds == "jalan_pagi" }
        // Rewriting the selected day makes the stream emit again, because the query watches the
        // table.
        runBlocking { vm.repository.insertDailyChecklist(DailyChecklist("2026-12-02", "jalan_pagi,tidur_siang")) }
        waitFor { seen.lastOrNull()?.checkedTaskIds == "jalan_pagi,tidur_siang" }
        // Cancelled so the collector doesn't outlive the test.
        collector.cancel()
    }

    @Test
    fun recordSyncMessages() {
        assertEquals(false to "Sesi login belum aktif. Silakan login kembali.", outcome { vm.notLoggedInReply(it) })
        assertEquals(true to "Tidak ada data riwayat catatan bunda yang perlu disinkronkan.", outcome { vm.noHistoryReply(it) })
        val records = List(3) { WioRecordRequest("2026-12-0$it", 120, 80) }
        // The success text counts the records, 3 here.
        assertEquals(true to "3 Catatan Bunda berhasil disinkronkan ke server!", outcome { vm.syncResultReply(true, records, it, "") })
        // On failure, the given detail follows "Gagal sinkron:".
        assertEquals(false to "Gagal sinkron: timeout", outcome { vm.syncResultReply(false, records, it, "timeout") })
        assertEquals(
            false to "Terjadi kesalahan saat sinkronisasi: putus",
            outcome { vm.syncExceptionReply(it, RuntimeException("putus")) }
        )
    }

    @Test
    fun checklistSyncMessages() {
        // The checklist versions are top-level functions, not view model members.
        assertEquals(false to "Sesi login belum aktif. Silakan login kembali.", outcome { syncNotLoggedIn(it) })
        assertEquals(true to "Tidak ada data aktifitas mandiri yang perlu disinkronkan.", outcome { syncNoActivity(it) })
        val days = List(2) { WioChecklistRequest("2026-12-0$it", listOf("minum_air")) }
        // Here the count is days, 2.
        assertEquals(true to "2 Hari Aktifitas Mandiri berhasil disinkronkan ke server!", outcome { syncAllChecklistsResult(true, it, days, "") })
        assertEquals(false to "Gagal sinkron aktifitas: 500", outcome { syncAllChecklistsResult(false, it, days, "500") })
        // An exception without a message shows as null in the text.
        assertEquals(false to "Terjadi kesalahan saat sinkronisasi: null", outcome { syncFailure(it, RuntimeException()) })
    }

    /**
     * A blank detail, whether spaces or a tab, falls back to a fixed generic message.
     */
    @Test
    fun blankSyncDetailsFallBackToGenericText() {
        assertEquals(
            false to "Gagal menyinkronkan data ke server. Periksa koneksi internet.",
            outcome { vm.syncResultReply(false, emptyList(), it, " ") }
        )
        assertEquals(
            false to "Gagal menyinkronkan data aktifitas mandiri ke server.",
            outcome { syncAllChecklistsResult(false, it, emptyList(), "\t") }
        )
    }
}

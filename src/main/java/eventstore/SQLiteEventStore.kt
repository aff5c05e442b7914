/*
 * Keeps pending events and dropped-event counters in a version-1 SQLite database named events.db.
 * Events are counted and listed by their context name. cleanUp hands the per-source tally of
 * events at or past the attempt limit to ListenerAdapter, then deletes those events.
 * recordLogEventDropped upserts counters, which loadClientMetrics reads back and
 * resetClientMetrics empties.
 */
package eventstore

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.activity.result.ListenerAdapter
import clienthealth.LogEventDropped
import model.QueryTarget
import transportruntime.TransportContext

/** Event store and client health metrics on a SQLite database. */
class SQLiteEventStore(context: Context) :
    SQLiteOpenHelper(context, "events.db", null, 1), EventStore, ClientHealthMetricsStore {
    data class Metadata(val key: String, val value: String)

    fun interface Function {
        fun apply(input: Any?): Any?
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE events (_id INTEGER PRIMARY KEY, context TEXT NOT NULL, log_source TEXT, " +
                "num_attempts INTEGER NOT NULL DEFAULT 0)"
        )
        // The composite primary key keeps one counter row per log source and reason, which the
        // insert-or-ignore in recordLogEventDropped relies on.
        db.execSQL(
            "CREATE TABLE log_event_dropped (log_source TEXT NOT NULL, reason INTEGER NOT NULL, " +
                "events_dropped_count INTEGER NOT NULL, PRIMARY KEY (log_source, reason))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    override fun query(target: QueryTarget): Long =
        DatabaseUtils.queryNumEntries(readableDatabase, "events", "context = ?", arrayOf(target.context.name))

    /**
     * The cursor's count sizes the list and each element advances the cursor one row, so contexts
     * come out in query order.
     */
    override fun loadActiveContexts(): List<TransportContext> =
        readableDatabase.rawQuery("SELECT DISTINCT context FROM events", null).use { cursor ->
            List(cursor.count) { cursor.moveToNext(); TransportContext(cursor.getString(0)) }
        }

    override fun cleanUp(): Int {
        val db = writableDatabase
        val max = arrayOf(MAX_ATTEMPTS.toString())
        // The grouped counts are read before the delete below; deleting first would leave nothing
        // to tally.
        db.rawQuery("SELECT COUNT(*), log_source FROM events WHERE num_attempts >= ? GROUP BY log_source", max)
            .use { ListenerAdapter(this, 0).apply(it) }
        return db.delete("events", "num_attempts >= ?", max)
    }

    /** Adds [count] to the dropped events of [logSource] for [reason]. */
    fun recordLogEventDropped(count: Long, reason: LogEventDropped.Reason, logSource: String) {
        val db = writableDatabase
        // Creates the row at zero when it is missing, so the update always finds one; adding 3
        // twice gives 6.
        db.execSQL("INSERT OR IGNORE INTO log_event_dropped VALUES (?, ?, 0)", arrayOf<Any>(logSource, reason.ordinal))
        db.execSQL(
            "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
            arrayOf<Any>(count, logSource, reason.ordinal),
        )
    }

    override fun loadClientMetrics(): List<LogEventDropped> =
        readableDatabase.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", null).use { c ->
            List(c.count) {
                c.moveToNext()
                // The reason is stored as its ordinal, so column 1 maps back by index; 1 reads as
                // MAX_RETRIES_REACHED.
                LogEventDropped(c.getString(0), LogEventDropped.Reason.entries[c.getInt(1)], c.getLong(2))
            }
        }

    override fun resetClientMetrics() {
        writableDatabase.delete("log_event_dropped", null, null)
    }

    companion object {
        /** Attempts after which an event is dropped. */
        const val MAX_ATTEMPTS = 10
    }
}

package eventstore

import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import model.QueryTarget

/** Event store on a SQLite database. */
class SQLiteEventStore(context: Context) : SQLiteOpenHelper(context, "events.db", null, 1), EventStore {
    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context TEXT NOT NULL)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    override fun query(target: QueryTarget): Long =
        DatabaseUtils.queryNumEntries(readableDatabase, "events", "context = ?", arrayOf(target.context.name))
}

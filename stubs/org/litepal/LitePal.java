// Stand-in for LitePal's org.litepal.LitePal: initialize(Context) keeps the app context; the database
// named in assets/litepal.xml (<dbname>, <version>, <list><mapping class=.../>) opens on first use
// over android.database.sqlite, with one table per mapped class (see crud.ModelTable).
package org.litepal;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.litepal.crud.ModelTable;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class LitePal {

    private static Context appContext;
    private static SQLiteOpenHelper helper;

    private LitePal() {
    }

    public static synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        appContext = app != null ? app : context;
        if (helper != null) {
            helper.close();
            helper = null;
        }
    }

    /** The database from assets/litepal.xml, created or upgraded on first call. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            if (appContext == null) {
                throw new IllegalStateException("LitePal.initialize(Context) has not been called");
            }
            helper = openHelper(appContext);
        }
        return helper.getWritableDatabase();
    }

    /** Every stored row of modelClass, oldest first. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        ModelTable table = ModelTable.of(modelClass);
        List<T> models = new ArrayList<>();
        try (Cursor cursor = getDatabase().query(table.name, null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                models.add(modelClass.cast(table.read(cursor)));
            }
        }
        return models;
    }

    /** Deletes every row of modelClass; returns how many were deleted. */
    public static int deleteAll(Class<?> modelClass) {
        // LitePal's own deleteAll also takes where-conditions. This stub takes none and always
        // empties the model's whole table.
        return getDatabase().delete(ModelTable.of(modelClass).name, null, null);
    }

    private static SQLiteOpenHelper openHelper(Context context) {
        String dbName = null;
        int version = 1;
        List<Class<?>> mapped = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String value = parser.getAttributeValue(null, "value");
                // Only the dbname, version and mapping tags are read. Tags such as storage and
                // cases, which LitePal itself honours, have no effect in this stub.
                switch (parser.getName()) {
                    case "dbname":
                        dbName = value;
                        break;
                    case "version":
                        version = Integer.parseInt(value.trim());
                        break;
                    case "mapping":
                        mapped.add(Class.forName(parser.getAttributeValue(null, "class"), false,
                                context.getClassLoader()));
                        break;
                    default:
                        break;
                }
            }
        } catch (IOException | XmlPullParserException | ClassNotFoundException | RuntimeException e) {
            throw new IllegalStateException("assets/litepal.xml cannot be read", e);
        }
        if (dbName == null || dbName.trim().isEmpty()) {
            throw new IllegalStateException("assets/litepal.xml names no dbname");
        }
        String fileName = dbName.trim().endsWith(".db") ? dbName.trim() : dbName.trim() + ".db";
        return new SQLiteOpenHelper(context, fileName, null, version) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (Class<?> type : mapped) {
                    ModelTable.of(type).createOrUpgrade(db);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                onCreate(db);
            }
        };
    }
}

// Stand-in for LitePal's org.litepal.crud.LitePalSupport, the base class of stored models
// (CouponModel): saves, updates and deletes this object's row through LitePal.getDatabase().
// The row id is kept in a transient field, so Gson neither reads nor writes it.
package org.litepal.crud;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.litepal.LitePal;

public class LitePalSupport {

    /** Row id; 0 while this object is not stored. */
    transient long baseObjId;

    /** Inserts this object, or updates its row when it is already stored. */
    public boolean save() {
        // A failed update or a bad model throws here; LitePal's save() catches every exception and
        // returns false.
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        if (baseObjId > 0 && db.update(table.name, table.values(this), "id = ?", idArg(baseObjId)) > 0) {
            return true;
        }
        long id = db.insert(table.name, "id", table.values(this));
        if (id == -1) {
            return false;
        }
        table.assignId(this, id);
        return true;
    }

    /**
     * conditions[0] is a WHERE clause with ? placeholders, the rest its arguments, as in
     * saveOrUpdate("viptype=?", vipType). Every matching row takes this object's values and this
     * object takes the first match's id; with no match (or no conditions) this is save().
     */
    public boolean saveOrUpdate(String... conditions) {
        if (conditions == null || conditions.length == 0) {
            return save();
        }
        ModelTable table = ModelTable.of(getClass());
        SQLiteDatabase db = LitePal.getDatabase();
        String[] args = Arrays.copyOfRange(conditions, 1, conditions.length);
        List<Long> ids = new ArrayList<>();
        try (Cursor cursor = db.query(table.name, new String[] {"id"}, conditions[0], args, null, null, "id")) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(0));
            }
        }
        if (ids.isEmpty()) {
            return save();
        }
        db.beginTransaction();
        try {
            for (long id : ids) {
                db.update(table.name, table.values(this), "id = ?", idArg(id));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        table.assignId(this, ids.get(0));
        return true;
    }

    /** Deletes this object's row; returns the number of rows deleted (0 if it was not stored). */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int deleted = LitePal.getDatabase().delete(ModelTable.of(getClass()).name, "id = ?", idArg(baseObjId));
        baseObjId = 0;
        return deleted;
    }

    private static String[] idArg(long id) {
        return new String[] {String.valueOf(id)};
    }
}

// A small replacement for the afinal ORM's FinalDb (net.tsz.afinal; no registry serves it), over
// android.database.sqlite. One table per bean class, made by reflection from the bean's String fields
// (the beans the app stores have no others); the field named "id" is the primary key. Values go to
// SQLite as parameters. Only what the app calls.
package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FinalDb {

    public static class DaoConfig {
        private Context context;
        private String dbName;

        public void setContext(Context context) {
            this.context = context;
        }

        public void setDbName(String dbName) {
            this.dbName = dbName;
        }
    }

    private final SQLiteDatabase db;
    private final Set<Class<?>> tables = new HashSet<>();

    private FinalDb(DaoConfig config) {
        db = config.context.openOrCreateDatabase(config.dbName, Context.MODE_PRIVATE, null);
    }

    public static FinalDb create(DaoConfig config) {
        return new FinalDb(config);
    }

    public void save(Object entity) {
        db.insert(table(entity.getClass()), null, values(entity));
    }

    public void update(Object entity) {
        ContentValues values = values(entity);
        db.update(table(entity.getClass()), values, "id=?", new String[]{values.getAsString("id")});
    }

    /** null when no row has this id */
    public <T> T findById(Object id, Class<T> clazz) {
        Cursor c = db.query(table(clazz), null, "id=?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (!c.moveToFirst()) {
                return null;
            }
            T entity = clazz.getDeclaredConstructor().newInstance();
            for (Field f : fields(clazz)) {
                f.set(entity, c.getString(c.getColumnIndex(f.getName())));
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            c.close();
        }
    }

    /** the table's name, creating the table on first use */
    private String table(Class<?> clazz) {
        String name = clazz.getName().replace('.', '_');
        if (tables.add(clazz)) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(name).append(" (");
            List<Field> fields = fields(clazz);
            for (int i = 0; i < fields.size(); i++) {
                String field = fields.get(i).getName();
                sql.append(i == 0 ? "" : ", ").append('"').append(field).append("\" TEXT").append(field.equals("id") ? " PRIMARY KEY" : "");
            }
            db.execSQL(sql.append(')').toString());
        }
        return name;
    }

    private static ContentValues values(Object entity) {
        ContentValues values = new ContentValues();
        try {
            for (Field f : fields(entity.getClass())) {
                values.put(f.getName(), (String) f.get(entity));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return values;
    }

    private static List<Field> fields(Class<?> clazz) {
        List<Field> list = new ArrayList<>();
        for (Field f : clazz.getDeclaredFields()) {
            if (f.getType() == String.class && !Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }
}

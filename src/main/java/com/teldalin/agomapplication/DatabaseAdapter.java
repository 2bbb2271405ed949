/*
 * Wraps one SQLite table through a process-wide DatabaseHelper singleton; each row holds a problem
 * name, a medicine name and a quantity, all stored as text. Problem names are written wrapped in
 * square brackets ("Fever" is stored as "[Fever]"), so the update, existence check and delete
 * apply the same wrapping before matching. The three array readers run separate unordered queries
 * over the whole table, return one element per row and strip brackets from each value. Failures in
 * the public methods are printed and not rethrown, so callers see no error.
 */
package com.teldalin.agomapplication;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseAdapter {

    /**
     * Every adapter instance shares the same helper and therefore the same underlying database
     * connection.
     */
    DatabaseHelper helper;
    Context context;

    public DatabaseAdapter(Context context)
    {
        this.context = context;
        helper = DatabaseHelper.getInstance(context);
    }

    /**
     * Sets quantity on every row whose problem equals "[Problem]". For example,
     * updateData("Cough","3") changes all rows stored as "[Cough]"; when no row matches, nothing
     * changes and no error is raised.
     */
    public void updateData(String Problem, String quantity)
    {
        String str = "["+Problem+"]";
        SQLiteDatabase database = helper.getWritableDatabase();
        try
        {
            ContentValues values = new ContentValues();
            values.put(DatabaseHelper.QUANTITY, quantity );
            String whereClause = DatabaseHelper.PROBLEM_NAME+" =?";
            String[] whereArgs = {str};
            database.update(DatabaseHelper.TABLE_NAME, values, whereClause, whereArgs);
        }
        catch (Exception e)
        { e.printStackTrace(); }
    }

    /**
     * A null or empty Problem skips the insert. MedicineName and Quantity are not checked, so a
     * null becomes SQL NULL. Duplicates are not rejected here; isSameName is a separate check.
     */
    public void insertData(String Problem, String MedicineName, String Quantity)
    {
        String tempProblemName = "["+Problem+"]";
        if((Problem != null) && !Problem.isEmpty()) {
            SQLiteDatabase db = helper.getWritableDatabase();
            try {
                ContentValues values = new ContentValues();
                values.put(DatabaseHelper.PROBLEM_NAME, tempProblemName);
                values.put(DatabaseHelper.MEDICINE_NAME, MedicineName);
                values.put(DatabaseHelper.QUANTITY, Quantity);

                db.insert(DatabaseHelper.TABLE_NAME, null, values);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when at least one row's problem equals "[problemName]". The default =
     * comparison is case-sensitive, so "fever" does not match "[Fever]".
     */
    public boolean isSameName (String problemName)
    {
        boolean isExist = false;
        String tempProblemName = "["+problemName+"]";
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.rawQuery("SELECT "+DatabaseHelper.PROBLEM_NAME+" FROM "+DatabaseHelper.TABLE_NAME+" WHERE "+DatabaseHelper.PROBLEM_NAME+" = ?",new String[]{tempProblemName});
        try {
                if(cursor.getCount() > 0)
                    isExist = true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(cursor != null)
                cursor.close();
        }
        return isExist;
    }

    public String[] getMedicineNameListData()
    {
        SQLiteDatabase database = helper.getReadableDatabase();
        String[] category_array = null;
        Cursor cursor = database.query(DatabaseHelper.TABLE_NAME, new String[]{ DatabaseHelper.MEDICINE_NAME}, null, null, null, null, null);
        // The array is sized from the row count before iterating. If a read throws partway, the
        // remaining slots stay null and the partly filled array is still returned.
        category_array = new String[cursor.getCount()];
        int i=0;
        try {

            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String category_name = cursor.getString(cursor.getColumnIndex(DatabaseHelper.MEDICINE_NAME));
                // Every bracket is removed, including any inside the stored text: "[a[b]]" becomes
                // "ab".
                category_name = category_name.replace("[", "");
                category_name = category_name.replace("]", "");
                category_array[i] = category_name;
                i++;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally {
            if(cursor != null)
                cursor.close();
        }
        return category_array;
    }

    /**
     * Returns the problem column with its added brackets removed, for example "[Fever]" becomes
     * "Fever".
     */
    public String[] getMedicineListData()
    {
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.query(DatabaseHelper.TABLE_NAME, new String[]{DatabaseHelper.PROBLEM_NAME}, null, null,null, null, null);
        String[] category_array = new String[cursor.getCount()];
        int i=0;
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String category_name = cursor.getString(cursor.getColumnIndex(DatabaseHelper.PROBLEM_NAME));
                category_name = category_name.replace("[", "");
                category_name = category_name.replace("]", "");
                category_array[i] = category_name;
                i++;
            }
        }
        catch (Exception e)
        {e.printStackTrace();}
        finally {
            if(cursor != null)
                cursor.close();
        }
        return category_array;

    }

    /**
     * Returns quantities in table order, one per row, with any brackets removed.
     */
    public String[] getMedicineQuantityListData()
    {
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.query(DatabaseHelper.TABLE_NAME, new String[]{ DatabaseHelper.QUANTITY}, null, null, null, null, null);
        String[] category_array = new String[cursor.getCount()];
        int i=0;
        try {
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                String category_name = cursor.getString(cursor.getColumnIndex(DatabaseHelper.QUANTITY));
                category_name = category_name.replace("[", "");
                category_name = category_name.replace("]", "");
                category_array[i] = category_name;
                i++;
            }
        }
        catch (Exception e)
        {e.printStackTrace();}
        finally {
            if(cursor != null)
                cursor.close();
        }
        return category_array;
    }

    /**
     * Returns the table's row count; selecting only QUANTITY limits the columns fetched, not the
     * rows counted.
     */
    public int getMedicineCount()
    {
        SQLiteDatabase database = helper.getReadableDatabase();
        Cursor cursor = database.query(DatabaseHelper.TABLE_NAME, new String[]{DatabaseHelper.QUANTITY}, null, null,null, null, null);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * The argument is bracket-wrapped and matched against the problem column, deleting every
     * matching row.
     */
    public void DeleteMedicine(String medicineName)
    {
        String tempProblemName = "["+medicineName+"]";
        SQLiteDatabase database = helper.getWritableDatabase();
        try{
            database.delete(DatabaseHelper.TABLE_NAME, DatabaseHelper.PROBLEM_NAME+" = ?", new String[] {tempProblemName});
        }catch(Exception e)
        {e.printStackTrace();}
    }

    /**
     * A null where clause deletes all rows. The table and its AUTOINCREMENT sequence remain, so
     * new IDs continue from the old maximum.
     */
    public void DeleteRecords()
    {
        SQLiteDatabase database = helper.getWritableDatabase();
        try{database.delete(DatabaseHelper.TABLE_NAME, null, null);}catch(Exception e){e.printStackTrace();}
    }

    static class DatabaseHelper extends SQLiteOpenHelper
    {
        private static final String DATABASE_NAME = "storageinspectordatabase";
        private static final String TABLE_NAME  =  "agome_table";
        private static final String PROBLEM_NAME = "problem";
        private static final String QUANTITY = "quantity";
        private static final String MEDICINE_NAME = "medicine_name";
        private static final int DATABASE_VERSION = 1;
        private Context context;
        /**
         * Built from the application context, so the cached helper does not hold an activity.
         */
        private static DatabaseHelper sInstance;
        private static final String CREATE_TABLE =
                "CREATE TABLE "+TABLE_NAME+" ( " +
                        "ID INTEGER PRIMARY KEY AUTOINCREMENT," +
                        PROBLEM_NAME +" VARCHAR(70)," +
                        MEDICINE_NAME +" VARCHAR(200)," +
                        QUANTITY +" VARCHAR(20) );";

        private  static final String DROP_TABLE ="DROP TABLE IF EXISTS "+TABLE_NAME;

        public DatabaseHelper(Context context)
        {
            super(context, DATABASE_NAME, null, DATABASE_VERSION );
            this.context = context;
        }

        /**
         * synchronized so that concurrent first calls create only one helper.
         */
        public static synchronized DatabaseHelper getInstance(Context context) {

            if (sInstance == null) {
                sInstance = new DatabaseHelper(context.getApplicationContext());
            }
            return sInstance;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            try
            {
                // Runs only when the database file is first created.
                db.execSQL(CREATE_TABLE);
            }catch (SQLException e){}
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int i, int i1) {
            try
            {
                db.execSQL(DROP_TABLE);
                onCreate(db);
            }catch (Exception e){}

        }
    }

}

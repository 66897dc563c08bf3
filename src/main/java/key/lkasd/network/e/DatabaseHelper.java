/*
 * Reads article rows from a SQLite file that ships in the app's assets and is copied into the
 * app's database directory on first use. queryArticles opens it through openDatabase and maps each
 * matching row to a DataModel. It pulls up to two image sources out of the HTML content with
 * Jsoup, then closes the cursor and the database before returning. openDatabase copies the asset
 * when the file is missing and then calls itself again to open the copy.
 */
package key.lkasd.network.e;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import key.lkasd.network.App;
import key.lkasd.network.entity.DataModel;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class DatabaseHelper {


    /**
     * 查询数据库
     */
    public  static List<DataModel> queryArticles() {
        SQLiteDatabase db = new DatabaseHelper().openDatabase(App.getContext());
        // A null database means the asset copy failed, so callers get an empty list instead of an
        // exception.
        if (db == null) {
            return new ArrayList<>();
        }
        // LIMIT 10,30 is offset then count. Of the rows whose title matches the LIKE pattern, the
        // first 10 are skipped and rows 11 to 40 are returned, so the list holds at most 30 items.
        Cursor cursor = db.rawQuery("select * from netzixunmodel where title like '%网络%' limit 10,30",
                null);
        List<DataModel> dataModelList = new ArrayList<>();

        if (cursor.moveToFirst()) {
            do {
                //解析content ，查找img 放入 imglist
                DataModel dataModel = new DataModel();
                dataModel.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                dataModel.setContent(cursor.getString(cursor.getColumnIndex("content")));

                // The content column is parsed as HTML so its img tags can be found.
                Document document = Jsoup.parse(cursor.getString(cursor.getColumnIndex("content")));

                Elements ele = document.select("img");
                // Only the src attributes of the first two img tags are kept. An article with five
                // images fills img1 and img2 from the first two, and one with none leaves both
                // null.
                if (ele.size() > 1) {
                    dataModel.setImg1(ele.get(0).attr("src"));
                    dataModel.setImg2(ele.get(1).attr("src"));
                } else if (ele.size() == 1) {
                    dataModel.setImg1(ele.get(0).attr("src"));
                }

                dataModelList.add(dataModel);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();

        return dataModelList;
    }


    public SQLiteDatabase openDatabase(Context context) {
        //存放数据库文件的路径
        String databaseDir = context.getDatabasePath("data.db").getParent();
        // Only the parent directory of the path Android gives for data.db is kept, and the file
        // path is rebuilt under it.
        String pathStr = databaseDir + "/data.db";
        //数据库的文件
        File databaseFile = new File(pathStr);

        //根据文件的路径
        File pathFile = new File(databaseDir);

        //判断该文件是否存在，存在的话，就返回数据库
        if (databaseFile.exists()) {
            Log.i("test", "存在数据库");
            // A null cursor factory means the default cursors. The existing copy is opened
            // read-write.
            return SQLiteDatabase.openOrCreateDatabase(databaseFile, null);
        } else {
            // mkdir creates only the last directory level, and its result, including false when
            // the directory already exists, is only logged. If the directory is really missing,
            // the copy below throws IOException.
            Log.i("test", "pathStr=" + pathFile);
            //若文件夹不存在，就创建文件夹
            if (pathFile.mkdir()) {
                Log.i("test", "创建成功");
            } else {
                Log.i("test", "创建失败");
            }
            //从assets复制数据库文件
            InputStream is;
            try {
                //用输入流来读取assets中的文件
                is = context.getAssets().open("data.db");
                Log.i("test", "" + is);

                //把数据写入数据库文件
                FileOutputStream fos = new FileOutputStream(databaseFile);
                //分多次读取
                byte[] buffer = new byte[1024];
                int count;
                // read returns -1 at end of stream, which ends the loop. Each pass writes only the
                // count bytes actually read into the 1024-byte buffer.
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);
                }
                fos.flush();
                fos.close();
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
                // A partial copy is removed, so the next open copies the file again.
                databaseFile.delete();
                return null;
            }
            // The second call finds the copied file and takes the exists branch, so the recursion
            // goes one level deep.
            return openDatabase(context);
        }
    }
}

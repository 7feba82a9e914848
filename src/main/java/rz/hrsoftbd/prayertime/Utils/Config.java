/*
 * Holds constants shared across the app: the API base address, the image host address, the SQLite
 * file name and one table name.
 */
package rz.hrsoftbd.prayertime.Utils;

public class Config {
    public static final String base_url = "http://api-host.example/api/";
    public static final String image_url = "http://api-host.example/";
    public static final String DATABASE_NAME = "prayer_app.db";
    public static final String COMMON_PAGES_TABLE = "tbl_common_pages";
}

package rz.hrsoftbd.prayertime.Models;

/**
 * Answer type of ApiInterface.getHadis; nothing reads it yet.
 */
public class HadisResponse {
}

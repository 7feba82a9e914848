package rz.hrsoftbd.prayertime.Models;

/**
 * Answer type of ApiInterface.updatePhoto; nothing reads it yet.
 */
public class UserUpdatePhoto {
}

/*
 * Declares the server endpoints as a Retrofit interface; Login reaches it through
 * ApiClient.getInstance().getApi(). Each path has no leading slash, so Retrofit resolves it
 * against the base URL. Every method except one GET is a form-encoded POST in which each @Field
 * argument becomes one key=value pair of the request body. Each method returns a Call, which does
 * nothing until it is executed or enqueued.
 */
package rz.hrsoftbd.prayertime.retrofit;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rz.hrsoftbd.prayertime.Models.Friends;
import rz.hrsoftbd.prayertime.Models.GeneralResponse;
import rz.hrsoftbd.prayertime.Models.HadisResponse;
import rz.hrsoftbd.prayertime.Models.LoginResponse;
import rz.hrsoftbd.prayertime.Models.PrayerRoutineResponse;
import rz.hrsoftbd.prayertime.Models.RegistrationResponse;
import rz.hrsoftbd.prayertime.Models.Schedule;
import rz.hrsoftbd.prayertime.Models.SendFriendRequest;
import rz.hrsoftbd.prayertime.Models.UserUpdatePhoto;

public interface ApiInterface {

    /**
     * Sends the keys email_phone and password; Login passes trimmed text, and the reply carries a
     * status flag, a message and the user.
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> login(
            @Field("email_phone") String emailORPhone,
            @Field("password") String password
    );

    /**
     * All five values go as plain form strings; this declaration enforces no format on email,
     * phone or password.
     */
    @FormUrlEncoded
    @POST("registration")
    Call<RegistrationResponse> registration(
            @Field("firstname") String firstname,
            @Field("lastname") String lastname,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("password") String password
    );


    /**
     * The int user_id is written as decimal text. Both old_password and new_password are sent in
     * the same request alongside the profile fields.
     */
    @FormUrlEncoded
    @POST("user_update")
    Call<GeneralResponse> updateProfile(
            @Field("user_id") int userId,
            @Field("firstname") String firstname,
            @Field("lastname") String lastname,
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("new_password") String new_password,
            @Field("old_password") String old_password
    );

    /**
     * The picture travels as a single string form value rather than a multipart part, so the
     * caller must pass it already encoded as text.
     */
    @FormUrlEncoded
    @POST("user_photo_update")
    Call<UserUpdatePhoto> updatePhoto(
            @Field("user_id") int userId,
            @Field("profilepicture") String profilepictures
    );

    @GET("get_prayer_schedule")
    Call<Schedule> getPrayerTimeSchedele();

    /**
     * The last_updates value is passed through as given.
     */
    @FormUrlEncoded
    @POST("hadis")
    Call<HadisResponse> getHadis(
            @Field("last_updates") String lastUpdate

    );

    //namaj_report_upload

    @FormUrlEncoded
    @POST("namaj_report_upload")
    Call<GeneralResponse> namajReportUpload(
            @Field("user_id") String userID,
            @Field("namaj_id") String namajID,
            @Field("prayer_date") String prayer_date,
            @Field("prayer_time") String prayer_time
    );


    //friends
    @FormUrlEncoded
    @POST("friends")
    Call<SendFriendRequest> sendFriendRequest(
            @Field("email") String emailORPhone,
            @Field("sender_id") int senderID
    );

    //friends_request_accept

    @FormUrlEncoded
    @POST("friend_accept")
    Call<GeneralResponse> friendRequestAccept(
            @Field("id") String userId
    );


    //friends_list

    @FormUrlEncoded
    @POST("friend_list")
    Call<List<Friends>> getFriendsList(
            @Field("user_id") int userId
    );

    //friends_prayer_report

    @FormUrlEncoded
    @POST("friends_prayer_report")
    Call<PrayerRoutineResponse> getFriendPrayerRoutine(
            @Field("user_id") int userId,
            @Field("friend_id") String friendsId,
            @Field("prayer_date") String prayerDate
    );

    /**
     * The id goes as a string field, unlike the int user ids used elsewhere in this interface.
     */
    @FormUrlEncoded
    @POST("delete_friend")
    Call<GeneralResponse> deteteFriend(
            @Field("id") String friendsId
    );

    /**
     * The path contains a slash, and it is still resolved relative to the base URL. Both email and
     * phone are sent together.
     */
    @FormUrlEncoded
    @POST("forgot_password/match")
    Call<GeneralResponse> forgotPassword(
            @Field("email") String email,
            @Field("phone") String phone
    );

    /**
     * new_password and confirm_password are both sent; nothing in this declaration checks that
     * they match.
     */
    @FormUrlEncoded
    @POST("forgot_password/update")
    Call<GeneralResponse> updatePassword(
            @Field("email") String email,
            @Field("phone") String phone,
            @Field("new_password") String new_password,
            @Field("confirm_password") String confirm_password
    );

}

/*
 * Shows an animated login form, checks the password field and network reach, then posts the
 * credentials through the Retrofit login call. On a body whose status is true it stores the
 * returned user with SharedPrefManager and opens MainActivity as a fresh task. Otherwise it shows
 * a toast with the server or HTTP message. The progress dialog is shown just before the request,
 * and each callback branch dismisses it.
 */
package rz.hrsoftbd.prayertime.login_sign_up;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rz.hrsoftbd.prayertime.Activities.ForgotActivity;
import rz.hrsoftbd.prayertime.Activities.MainActivity;
import rz.hrsoftbd.prayertime.Models.LoginResponse;
import rz.hrsoftbd.prayertime.Models.PrayerTimeSchedule;
import rz.hrsoftbd.prayertime.Models.User;
import rz.hrsoftbd.prayertime.R;
import rz.hrsoftbd.prayertime.Utils.DatabaseHelper;
import rz.hrsoftbd.prayertime.Utils.SharedPrefManager;
import rz.hrsoftbd.prayertime.retrofit.ApiClient;

public class Login extends AppCompatActivity {
    EditText email;
    TextView email_text;
    EditText password;
    TextView password_text;
    ImageView logo, top_curve;
    LinearLayout new_user_layout;
    private Context mContext;
    ProgressDialog progressDialog;
    CardView login_card;
    private DatabaseHelper databaseHelper;
    private static final String TAG = "Login";
    private List<PrayerTimeSchedule> prayerTimeSchedules;

    private List<PrayerTimeSchedule> schedule;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        email = findViewById(R.id.email);

        email_text = findViewById(R.id.email_text);
        password = findViewById(R.id.password);
        password_text = findViewById(R.id.password_text);

        logo = findViewById(R.id.logo);

        new_user_layout = findViewById(R.id.new_user_text);

        // One dialog is created here and reused: loadProgress shows it, and every callback path
        // dismisses it.
        progressDialog = new ProgressDialog(this);
        login_card = findViewById(R.id.login_card);
        // Must run after the findViewById calls above, because it starts animations on those view
        // fields.
        loadAnimaion();
    }

    private void loadAnimaion() {

        // The same Animation instance is started on both fields, so they move in step.
        Animation edittext_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.edittext_anim);
        email.startAnimation(edittext_anim);
        password.startAnimation(edittext_anim);


        Animation text_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.field_name_anim);
        email_text.startAnimation(text_anim);
        password_text.startAnimation(text_anim);
        logo.startAnimation(text_anim);
        Animation card_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.center_reveal_anim);
        login_card.startAnimation(card_anim);

        Animation curve_down_anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.down_top);
        new_user_layout.startAnimation(curve_down_anim);
    }

    public void register(View view) {

        Intent intent = new Intent(this, Registration.class);
        startActivity(intent);
    }

    public void loginButton(View view) {
        // Only the password is checked before sending; the email or phone text is sent as typed,
        // apart from trimming.
        if (formValidation()) {

            // The ping runs synchronously, so the calling thread waits until it exits (at most
            // about two seconds).
            if (!internetIsConnected()) {

                Snackbar.make(findViewById(android.R.id.content),"No Internet Connection",Snackbar.LENGTH_LONG).show();

            } else {

                // The dialog is shown before enqueue so it stays up for the whole request.
                loadProgress();

                String emailORPhone = email.getText().toString().trim();
                // The trimmed value is what gets sent, while formValidation measured the untrimmed
                // text; for example, "  abcd" passes the six-character check but sends "abcd".
                String password2 = password.getText().toString().trim();

                // enqueue returns at once. On Android, Retrofit delivers these callbacks on the
                // main thread, so the Toast, dialog and startActivity calls inside them are
                // allowed.
                ApiClient.getInstance().getApi().login(emailORPhone, password2).enqueue(new Callback<LoginResponse>() {
                    @Override
                    public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {


                        LoginResponse loginResponse = response.body();
                        // Retrofit leaves body() null for non-2xx responses, so this single test
                        // covers both HTTP errors and a server-side status of false.
                        if (loginResponse != null && loginResponse.isStatus()) {

                            User user = loginResponse.getUser();

                            Log.d(TAG, "onResponse: if method is called and user id :" + user.getId());

                            // The user is saved before MainActivity starts, so the next screen can
                            // read it.
                            SharedPrefManager.getInstance(Login.this).saveUser(user);

                            Intent intent = new Intent(Login.this, MainActivity.class);
                            // NEW_TASK with CLEAR_TASK empties the back stack, so pressing Back
                            // from MainActivity does not return to this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            progressDialog.dismiss();
                            startActivity(intent);


                        } else {

                            Log.d(TAG, "onResponse: else method called");
                            // When there is no body, this falls back to the HTTP reason phrase
                            // from response.message().
                            Toast.makeText(Login.this, loginResponse != null ? loginResponse.getMessage() : response.message(), Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                        }
                    }

                    @Override
                    public void onFailure(Call<LoginResponse> call, Throwable t) {

                        // Reached for transport failures, such as no connection or a timeout, and
                        // for errors converting the response body.
                        Toast.makeText(Login.this, t.getMessage(), Toast.LENGTH_SHORT).show();
                        Log.d(TAG, "onFailure: is  called");
                        progressDialog.dismiss();

                    }


                });
            }
        }
    }

    public boolean internetIsConnected() {
        Process ping = null;
        try {
            // -w 2 ends the ping after two seconds, so the screen waits no longer than that.
            String command = "ping -c 1 -w 2 google.com";
            ping = Runtime.getRuntime().exec(command);
            // -c 1 sends a single packet; only exit code 0, meaning a reply came back, counts as
            // connected.
            return ping.waitFor() == 0;
        } catch (IOException e) {
            // Without a ping command the login request itself tells whether the network is there.
            return true;
        } catch (Exception e) {
            // Covers InterruptedException from waitFor and anything else besides IOException;
            // these are treated as offline.
            return false;
        } finally {
            // Runs after either return, so the ping process is released on every path.
            if (ping != null) ping.destroy();
        }
    }


    private boolean formValidation() {
        // The empty check comes first so an empty field gets its own message; setError puts the
        // text on the field, and the method stops at the first failure.
        if (password.getText().toString().equals("")) {
            password.setError("Password is Empty");
            return false;
        }
        // Length counts every character, including spaces; for example, a 5-character entry is
        // rejected and a 6-character one passes.
        if (password.getText().length() < 6) {
            password.setError("Password Must be 6 Digit");
            return false;
        }

        return true;
    }

    public void forgetPass(View view) {
        Intent intent = new Intent(this, ForgotActivity.class);
        startActivity(intent);
    }


    private void loadProgress() {
        progressDialog.setMessage("Loading");
        progressDialog.incrementProgressBy(2);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();

    }
}

/*
 * Sends the five trimmed fields to the server's registration call. The callback shows the server's
 * message and closes the screen only when status is true, so a refused sign-up keeps the typed
 * values for another try.
 */
package rz.hrsoftbd.prayertime.login_sign_up;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rz.hrsoftbd.prayertime.Models.RegistrationResponse;
import rz.hrsoftbd.prayertime.R;
import rz.hrsoftbd.prayertime.retrofit.ApiClient;

/**
 * Sends a new account to the server and shows its answer; once the account is made it returns
 * to Login.
 */
public class Registration extends AppCompatActivity {
    EditText firstname;
    EditText lastname;
    EditText email;
    EditText phone;
    EditText password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        firstname = findViewById(R.id.firstname);
        lastname = findViewById(R.id.lastname);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
        password = findViewById(R.id.password);
    }

    /**
     * Wired from the layout; the tapped view is not read, so tests call it with null. Nothing is
     * checked on the device, so empty fields go to the server as empty strings.
     */
    public void signUp(View view) {
        ApiClient.getInstance().getApi().registration(
                firstname.getText().toString().trim(),
                lastname.getText().toString().trim(),
                email.getText().toString().trim(),
                phone.getText().toString().trim(),
                password.getText().toString().trim()
        ).enqueue(new Callback<RegistrationResponse>() {
            @Override
            public void onResponse(Call<RegistrationResponse> call, Response<RegistrationResponse> response) {
                // Retrofit yields a null body for a non-2xx answer; the HTTP reason phrase is
                // shown and the screen stays open.
                RegistrationResponse registrationResponse = response.body();
                if (registrationResponse == null) {
                    Toast.makeText(Registration.this, response.message(), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(Registration.this, registrationResponse.getMessage(), Toast.LENGTH_SHORT).show();
                if (registrationResponse.getStatus()) {
                    // Closing returns to the screen that started registration, where the user then
                    // logs in.
                    finish();
                }
            }

            @Override
            public void onFailure(Call<RegistrationResponse> call, Throwable t) {
                // A network or conversion failure shows only the exception's message.
                Toast.makeText(Registration.this, t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }
}

/*
 * Resets a forgotten password in two server calls that share the email and phone fields.
 * matchAccount asks the server whether the two belong to one account and, on a yes, reveals the
 * new-password section. updatePassword then sends email, phone, new password and confirmation
 * together, and closes the screen on a yes. Both calls go through ServerAnswer, which toasts the
 * server's message and runs the step's onSuccess only when status is true. Callbacks arrive on the
 * main thread through ApiClient's executor, so they may touch views directly.
 */
package rz.hrsoftbd.prayertime.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rz.hrsoftbd.prayertime.Models.GeneralResponse;
import rz.hrsoftbd.prayertime.R;
import rz.hrsoftbd.prayertime.retrofit.ApiClient;

/**
 * Forgotten password: the email and phone must match one account before the new password and
 * its confirmation are asked for and sent; once the password is set it returns to Login.
 */
public class ForgotActivity extends AppCompatActivity {
    EditText email;
    EditText phone;
    EditText newPassword;
    EditText confirmPassword;
    /**
     * Shown by matchAccount once the server confirms a match; nothing here hides it again.
     */
    LinearLayout newPasswordLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot);
        email = findViewById(R.id.email);
        phone = findViewById(R.id.phone);
        newPassword = findViewById(R.id.new_password);
        confirmPassword = findViewById(R.id.confirm_password);
        newPasswordLayout = findViewById(R.id.newPasswordLayout);
    }

    /**
     * Called from the layout with the tapped button; the view argument is not read, so tests pass
     * null. Both values are trimmed before sending.
     */
    public void matchAccount(View view) {
        ApiClient.getInstance().getApi().forgotPassword(
                email.getText().toString().trim(),
                phone.getText().toString().trim()
        ).enqueue(new ServerAnswer() {
            @Override
            void onSuccess() {
                newPasswordLayout.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends the email and phone again with both password fields, so the server checks the match
     * and the confirmation itself; nothing is compared on the device.
     */
    public void updatePassword(View view) {
        ApiClient.getInstance().getApi().updatePassword(
                email.getText().toString().trim(),
                phone.getText().toString().trim(),
                newPassword.getText().toString().trim(),
                confirmPassword.getText().toString().trim()
        ).enqueue(new ServerAnswer() {
            @Override
            void onSuccess() {
                // Closes only after the server accepts the new password.
                finish();
            }
        });
    }

    /**
     * Shows the server's message, and goes on to the next step only when the server says yes.
     */
    private abstract class ServerAnswer implements Callback<GeneralResponse> {
        abstract void onSuccess();

        @Override
        public void onResponse(Call<GeneralResponse> call, Response<GeneralResponse> response) {
            // Retrofit gives a null body for a non-2xx answer, so the HTTP reason phrase is shown
            // instead (for example "Not Found" for a 404) and no step runs.
            GeneralResponse generalResponse = response.body();
            if (generalResponse == null) {
                Toast.makeText(ForgotActivity.this, response.message(), Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(ForgotActivity.this, generalResponse.getMessage(), Toast.LENGTH_SHORT).show();
            // A false status leaves the screen as it is, so the user can correct the fields and
            // try again.
            if (generalResponse.getStatus()) {
                onSuccess();
            }
        }

        @Override
        public void onFailure(Call<GeneralResponse> call, Throwable t) {
            // A network or conversion failure shows only the exception's message.
            Toast.makeText(ForgotActivity.this, t.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}

package rz.hrsoftbd.prayertime.Models;

/**
 * Gson model for the registration answer: whether the account was made, and the server's message.
 */
public class RegistrationResponse extends GeneralResponse {
}

/*
 * Hosts one fragment at a time in fragment_container and swaps it whenever a bottom-navigation
 * item is chosen. Each choice builds a new fragment, so no fragment state carries over between
 * tabs. Home is put in place on a fresh start only.
 */
package rz.hrsoftbd.prayertime.Activities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import rz.hrsoftbd.prayertime.Fragments.FragmentFriends;
import rz.hrsoftbd.prayertime.Fragments.FragmentReport;
import rz.hrsoftbd.prayertime.Fragments.FragmentTimes;
import rz.hrsoftbd.prayertime.Fragments.FramgemtHome;
import rz.hrsoftbd.prayertime.R;

/**
 * The logged-in user's screen: Home first, then the month's times, the report and the friends
 * list, chosen from the bottom navigation.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if (item.getItemId() == R.id.nav_times) {
                    showFragment(new FragmentTimes());
                } else if (item.getItemId() == R.id.nav_report) {
                    showFragment(new FragmentReport());
                } else if (item.getItemId() == R.id.nav_friends) {
                    showFragment(new FragmentFriends());
                } else {
                    // Any id other than the three above, Home's included, shows Home.
                    showFragment(new FramgemtHome());
                }
                // Returning true lets the navigation view mark the tapped item as selected.
                return true;
            }
        });
        // After recreation the fragment manager restores the shown fragment itself; adding Home
        // again would replace the restored one.
        if (savedInstanceState == null) {
            showFragment(new FramgemtHome());
        }
    }

    private void showFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds first. The transaction is not
        // added to the back stack, so Back leaves the activity instead of stepping through tabs.
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
    }
}

/*
 * Shows the logged-in user's friends in a bare ListView. Its adapter is filled when getFriendsList
 * answers, and each row shows Friends.toString, which is the name. Tapping a row starts
 * FriendReportActivity with that friend's id and name as extras.
 */
package rz.hrsoftbd.prayertime.Fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rz.hrsoftbd.prayertime.Activities.FriendReportActivity;
import rz.hrsoftbd.prayertime.Models.Friends;
import rz.hrsoftbd.prayertime.R;
import rz.hrsoftbd.prayertime.Utils.SharedPrefManager;
import rz.hrsoftbd.prayertime.retrofit.ApiClient;

/**
 * The logged-in user's friends, by name; choosing one opens that friend's report.
 */
public class FragmentFriends extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root is itself the ListView, so the inflated view is cast and returned
        // directly.
        final ListView friendsList = (ListView) inflater.inflate(R.layout.fragment_friends, container, false);
        // Requires a saved user, because SharedPrefManager.getUser gives null when none is stored.
        int userId = SharedPrefManager.getInstance(getActivity()).getUser().getId();
        ApiClient.getInstance().getApi().getFriendsList(userId).enqueue(new Callback<List<Friends>>() {
            @Override
            public void onResponse(Call<List<Friends>> call, Response<List<Friends>> response) {
                // The answer can arrive after the fragment has left its activity, when getActivity
                // would be null; isAdded skips the adapter then. A null body, as for a non-2xx
                // answer, leaves the list empty.
                if (isAdded() && response.body() != null) {
                    friendsList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, response.body()));
                }
            }

            @Override
            public void onFailure(Call<List<Friends>> call, Throwable t) {
            }
        });
        friendsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The ArrayAdapter holds the Friends objects themselves, so the clicked item casts
                // back to Friends.
                Friends friend = (Friends) parent.getItemAtPosition(position);
                Intent intent = new Intent(getActivity(), FriendReportActivity.class);
                // The id goes on as a String, as the server sent it.
                intent.putExtra("seletedId", friend.getFriendId());
                intent.putExtra("name", friend.getName());
                startActivity(intent);
            }
        });
        return friendsList;
    }
}

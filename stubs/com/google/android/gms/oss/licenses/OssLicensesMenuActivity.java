package com.google.android.gms.oss.licenses;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

/**
 * Stand-in for Play services' OssLicensesMenuActivity (play-services-oss-licenses, not served).
 * Lists the names from the raw resource third_party_license_metadata, whose lines read
 * "offset:length name" as the licences plugin writes them; with no such resource the list is empty.
 */
public class OssLicensesMenuActivity extends Activity {

    private static String activityTitle;

    /** Sets the title of the screen shown next. */
    public static void setActivityTitle(String title) {
        activityTitle = title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (activityTitle != null) {
            setTitle(activityTitle);
        }
        ListView listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, readLicenseNames()));
        setContentView(listView);
    }

    private ArrayList<String> readLicenseNames() {
        ArrayList<String> names = new ArrayList<>();
        int id = getResources().getIdentifier("third_party_license_metadata", "raw", getPackageName());
        if (id == 0) {
            return names;
        }
        try (InputStream in = getResources().openRawResource(id);
             BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                int space = line.indexOf(' ');
                if (space > 0 && space < line.length() - 1) {
                    names.add(line.substring(space + 1));
                }
            }
        } catch (Exception e) {
            // An unreadable resource leaves the names read so far.
        }
        return names;
    }
}

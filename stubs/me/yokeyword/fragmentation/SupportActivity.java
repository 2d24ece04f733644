// Stands in for Fragmentation's SupportActivity (me.yokeyword:fragmentation, not served): base of BaseActivity;
// the app calls none of its fragment-stack members, so it is a plain AppCompatActivity.
package me.yokeyword.fragmentation;

import android.support.v7.app.AppCompatActivity;

public class SupportActivity extends AppCompatActivity {
}

package com.galneza.user;

import android.support.v4.app.Fragment;

public class UserRechagerRecord extends Fragment {
}

/*
 * Fragment whose only behavior is inflating fragment_main and starting the icon_rotate_anim
 * animation on its image view each time the view is created.
 */
package com.meldevia.zerowasteappandroid;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class MainFragment extends Fragment {

    public MainFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);

        ImageView appIcon = (ImageView)rootView.findViewById(R.id.imageView);
        Animation splashRotation = AnimationUtils.loadAnimation(getActivity(), R.anim.icon_rotate_anim);
        appIcon.startAnimation(splashRotation);

        return rootView;
    }
}

/*
 * Serves a fixed list of fragments to a ViewPager. The page count is the list size and each
 * position returns the list's fragment at that index. The list is kept as given and must hold one
 * fragment per page.
 */
package application.of.hidden.editlogo.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments; only the page on screen is resumed.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    private final List<? extends Fragment> fragments;

    public FragmentAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}

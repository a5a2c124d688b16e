/*
 * Backs a ViewPager with six presentation pages, each a PresentationAppFragment given its own
 * layout. All fragments are created once in the constructor and kept in a list, so getCount and
 * getItem only read that list.
 */
package me.evvevo.evvevo.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import me.evvevo.evvevo.R;
import me.evvevo.evvevo.fragments.PresentationAppFragment;

public class PresentationPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList = new ArrayList<>();

    public PresentationPagerAdapter(FragmentManager fm) {
        super(fm);
        // The array order is the page order, so the first layout is page 0 and the sixth is page
        // 5.
        Integer[] fragments = new Integer[] {R.layout.fragment_presentation_1, R.layout.fragment_presentation_2, R.layout.fragment_presentation_3, R.layout.fragment_presentation_4, R.layout.fragment_presentation_5, R.layout.fragment_presentation_6};

        // Each layout gets its own fragment instance, created up front rather than on demand in
        // getItem.
        for (Integer fragment: fragments) {
            PresentationAppFragment pres = new PresentationAppFragment();
            pres.setLayoutID(fragment);
            fragmentList.add(pres);
        }
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time for a given position. Positions outside 0 to 5 throw
        // IndexOutOfBoundsException.
        return fragmentList.get(position);
    }
}

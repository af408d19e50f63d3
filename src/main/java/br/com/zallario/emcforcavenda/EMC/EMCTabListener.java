/*
 * ActionBar tab listener that places one fixed fragment into fragment_container while its tab is
 * selected and removes it when the tab is unselected.
 */
package br.com.zallario.emcforcavenda.EMC;

import android.app.ActionBar;
import android.app.Fragment;
import android.app.FragmentTransaction;

import br.com.zallario.emcforcavenda.R;

public class EMCTabListener implements ActionBar.TabListener {

    Fragment fragment;

    public EMCTabListener(Fragment fragment) {
        this.fragment = fragment;
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
        ft.replace(R.id.fragment_container, fragment);
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
        ft.remove(fragment);
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
    }
}

/*
 * Supplies three device pages (status, power and settings) to a pager, creating each fragment on
 * its first request and keeping it in a field. The page count and the tab titles both come from
 * the titles array passed in.
 */
package com.belderix.anxin.ui.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belderix.anxin.ui.fragment.DevicePowerFragment;
import com.belderix.anxin.ui.fragment.DeviceSettingFragment;
import com.belderix.anxin.ui.fragment.DeviceStatusFragment;

public class MyPagerAdapter extends FragmentPagerAdapter {
    String[] titles;

    public MyPagerAdapter(FragmentManager fm,String[] titles) {
        super(fm);
        this.titles=titles;
    }
    @Override
    public Fragment getItem(int i) {
        // Each case creates its fragment only once and returns the cached instance afterwards.
        switch (i){
            case 0:
                if(deviceStatusFragment==null){
                    deviceStatusFragment=new DeviceStatusFragment();
                }
            return deviceStatusFragment;
            case 1:
                if(devicePowerFragment==null){
                      devicePowerFragment=new DevicePowerFragment();
                }
            return devicePowerFragment;
            case 2:
                if(deviceSettingFragment==null){
                     deviceSettingFragment=new DeviceSettingFragment();
                }
            return deviceSettingFragment;
            // Indexes above 2 have no page and return null.
            default:
            return null;
        }
    }
    DeviceStatusFragment deviceStatusFragment;
    DevicePowerFragment devicePowerFragment;
    DeviceSettingFragment deviceSettingFragment;
    @Override
    public int getCount() {
        // The count comes from the titles array, and getPageTitle indexes the same array, so
        // titles sets both.
        return titles.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}

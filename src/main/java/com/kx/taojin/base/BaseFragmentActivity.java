/*
 * Activity base that shows one fragment at a time in R.id.content, adding or showing the target
 * and hiding the previous one.
 */
package com.kx.taojin.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.kx.taojin.R;

public class BaseFragmentActivity extends BaseActivity {

  Fragment currentFragment;

  /**
   * 切换Fragment
   */
  protected void switchFragment(Fragment fragment) {
    if (currentFragment != fragment) {
      FragmentManager fragmentManager = getSupportFragmentManager();
      FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
      // Fragments are tagged by class name, so at most one instance per class is added; if one
      // already exists it is shown and the passed instance is dropped.
      String toTag = fragment.getClass().getName();
      Fragment destFragment = fragmentManager.findFragmentByTag(toTag);
      if (destFragment == null) {
        fragmentTransaction.add(R.id.content, fragment, toTag);
        fragmentTransaction.show(fragment);
      } else {
        fragmentTransaction.show(destFragment);
        fragment = destFragment;
      }
      if (currentFragment != null && currentFragment != fragment) {
        fragmentTransaction.hide(currentFragment);
      }
      currentFragment = fragment;
      // The switch may run after state is saved, but then it is not kept if the activity is
      // restored.
      fragmentTransaction.commitAllowingStateLoss();
    }
  }


  public Fragment findFragment(String tag){
    return getSupportFragmentManager().findFragmentByTag(tag);
  }

  /**
   * The arguments of a fragment that shows what the intent asks for: the intent's extras, and its
   * data URI under "url" when the extras give no url.
   */
  protected Bundle buildFragmentArguments(Intent intent) {
    Bundle arguments = new Bundle();
    if (intent.getExtras() != null) {
      arguments.putAll(intent.getExtras());
    }
    if (intent.getData() != null && !arguments.containsKey("url")) {
      arguments.putString("url", intent.getData().toString());
    }
    return arguments;
  }
}

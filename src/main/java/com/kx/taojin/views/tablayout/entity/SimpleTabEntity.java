/*
 * Tab data that holds only a title: neither icon field is ever assigned, so both icon getters
 * return the int default of 0.
 */
package com.kx.taojin.views.tablayout.entity;

public class SimpleTabEntity implements TabEntity {

    private int selectedIcon;
    private int unselectedIcon;
    private String title;

    public SimpleTabEntity(String title) {
        this.title = title;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getUnselectedIcon() {
        return unselectedIcon;
    }

}

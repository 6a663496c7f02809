/*
 * Holds the ordered home button list that the rearrange listeners save through SPUtil under
 * "home_button".
 */
package com.norralix.app.home;

import com.norralix.app.home.menu.PlateInfo;

import java.util.List;

public class HomeButtonStore {
    List<PlateInfo> buttons;

    public List<PlateInfo> getButtons() {
        return buttons;
    }

    public void setButtons(List<PlateInfo> buttons) {
        this.buttons = buttons;
    }
}

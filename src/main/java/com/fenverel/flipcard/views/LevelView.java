/*
 * A level picker with five numbered buttons. initResources creates them disabled with the inactive
 * image. refreshResources reads the stored level through Engine.RMSW and enables buttons from
 * level 1 up to it. Releasing an enabled button starts a game at that level.
 */
package com.fenverel.flipcard.views;

import com.fenverel.flipcard.content.Res;
import com.fenverel.flipcard.engine.Engine;
import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.main.Activity;

import javax.microedition.lcdui.Graphics;

public class LevelView extends Activity implements ActivityInterface {

	private NewButton btnBack;
	private NewButton[] btns_level;
	private int attainedLevel;

	public LevelView(int activityWidth, int activityHeigth) {
		super(activityWidth, activityHeigth);
	}

	public void buttonIsPressed(int buttonID) {
	}

	public void buttonIsReleased(int buttonID) {

		if (btnBack.getID() == buttonID) {
			Engine.getInstance().handleEvent(Engine.EVENT_SHOW_MENU);
		} else {
			// The button index maps to the level: j 0 starts level 1 and j 4 starts level 5.
			for (int j = 0; j < btns_level.length; j++) {
				if (btns_level[j].getID() == buttonID) {
					Engine.getInstance().startNewGame(j + 1);
				}
			}
		}
	}

	public void returnState(int requestCode, int resultCode) {
	}

	public void initResources() {

		// кнопка назад
		this.btnBack = NewButton
				.createButtonWithImage(this, Res.IMG_BTN_BACK);
		this.btnBack.setPosition(activityWidth - btnBack.getWidth(), 0);

		// кнопочки
		int posxLevelBtn = 5;
		// The row starts at x 5, y 100, and each button moves right by its width plus 5: 40-wide
		// images give x 5, 50, 95, 140 and 185.
		int posyLevelBtn = 100;
		int xpadBetweenLevelBtn = 5;
		int widthLevelBtn = Res.IMG_BTN_NON_ACTIVE_LEVEL.getWidth();
		btns_level = new NewButton[5];
		for (int i = 0; i < btns_level.length; i++) {
			btns_level[i] = NewButton
					.createButtonWithImageAndText(this,
							Res.IMG_BTN_NON_ACTIVE_LEVEL, ""
									+ (i + 1));
			btns_level[i].setPosition(posxLevelBtn, posyLevelBtn);
			posxLevelBtn = posxLevelBtn + xpadBetweenLevelBtn + widthLevelBtn;

			//"выключаем" кнопку, чтобы она не обрабатывала события
			btns_level[i].disable();
		}

		// задний фон
		this.append(Res.sprBackground);

	}

	public void paint(Graphics g, int x, int y) {
		super.paint(g, x, y);

		g.setColor(Res.COLOR_BLACK);
		for (int i = 0; i < btns_level.length; i++) {
			// Labels are drawn in black after the layers, so they show on top of the button
			// images.
			btns_level[i].printText(g);			
		}
	}

	public void refreshResources() {

		// The stored level is read here, not in initResources, so a refresh reflects progress
		// saved since the buttons were built.
		attainedLevel = getAttainedLeved();
		activateAvaliableLevels(attainedLevel);
	}

	private int getAttainedLeved() {
		int level = Engine.RMSW.read();
		// Any stored value outside 0 to 5 is treated as 0.
		if (level < 0 || level > 5) {
			level = 0;
		}
		System.out.println("level=" + level);
		return level;
	}

	private void activateAvaliableLevels(int attainedLevel) {

		// означает, что нужно включить такое кол-во кнопочек
		int numberLevels = 5;
		int maxOpenedLevel = attainedLevel;
		if(maxOpenedLevel > numberLevels){
			maxOpenedLevel = numberLevels;
		}
		// Level 1 is always enabled: stored 0 opens one button, and stored 3 opens levels 1 to 3.
		if(maxOpenedLevel==0){
			maxOpenedLevel = 1;
		}
		
		System.out.println("attainedLevel="+attainedLevel);
		System.out.println("maxOpenedLevel="+maxOpenedLevel);		

		for (int i = 0; i < btns_level.length; i++) {
			// This loop only enables; a button enabled by an earlier refresh stays enabled.
			if (i < maxOpenedLevel) {
				btns_level[i]
						.setImage(
								Res.IMG_BTN_ACTIVE_LEVEL,
								Res.IMG_BTN_ACTIVE_LEVEL
										.getWidth(),
								Res.IMG_BTN_ACTIVE_LEVEL
										.getHeight());
				btns_level[i].enable();
			}
		}
	}

	public void buttonIsDragged(int buttonID, int x, int y) {
	}

}

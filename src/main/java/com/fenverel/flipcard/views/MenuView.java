/*
 * The main menu. initResources creates five buttons, lays them out from their image sizes and adds
 * the menu background. Releases are routed to Engine events, or to exit. The sound button toggles
 * music and swaps its icon, and refreshResources brings the icon into line with
 * Engine.enableMusic.
 */
package com.fenverel.flipcard.views;

import com.fenverel.flipcard.content.Res;
import com.fenverel.flipcard.engine.Engine;
import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.main.Activity;

import javax.microedition.lcdui.Graphics;

public class MenuView extends Activity implements ActivityInterface {

	private NewButton btnStart, btnHelp, btnAbout, btnExit, btnSounds;
	private int btnStartX,btnStartY,btnHelpX,btnHelpY,btnAboutX,btnAboutY,btnExitX,btnExitY;

	public MenuView(int activityWidth, int activityHeigth) {
		super(activityWidth, activityHeigth);
	}

	public void paint(Graphics g, int x, int y) {
		super.paint(g, x, y);
		// Only the start button has text printed over it.
		btnStart.printText(g);
	}

	public void buttonIsPressed(int buttonID) {

	}

	public void buttonIsReleased(int buttonID) {
		// Each id is checked in a separate if rather than else-if; the ids differ, so one branch
		// fires.
		if (btnStart.getID() == buttonID) {
			Engine.getInstance().handleEvent(Engine.EVENT_SHOW_CHOOSE_LEVEL);
		}
		if (btnHelp.getID() == buttonID) {
			Engine.getInstance().handleEvent(Engine.EVENT_SHOW_HELP);
		}
		if (btnAbout.getID() == buttonID) {
			Engine.getInstance().handleEvent(Engine.EVENT_SHOW_ABOUT);
		}
		if (btnExit.getID() == buttonID) {
			Engine.getInstance().exitApp();
		}
		if (btnSounds.getID()==buttonID){
			// Music is switched before the flag is read, so the icon shows the new state: the
			// unmute image while music is on.
			Engine.switchMusic();
			if(Engine.enableMusic){				
				btnSounds.setImage(Res.IMG_BTN_UNMUTE,40,40);
			} else {
				btnSounds.setImage(Res.IMG_BTN_MUTE,40,40);
			}
		}
	}

	public void returnState(int requestCode, int resultCode) {
		
	}

	public void initResources() {
		// кнопки
		this.btnStart = NewButton.createButtonWithImage(this, Res.IMG_BTN_START);
		this.btnHelp = NewButton.createButtonWithImage(this, Res.IMG_BTN_HELP);
		this.btnAbout = NewButton.createButtonWithImage(this, Res.IMG_BTN_ABOUT);
		this.btnExit = NewButton.createButtonWithImage(this, Res.IMG_BTN_EXIT);
		this.btnSounds = NewButton.createButtonWithImage(this, Res.IMG_BTN_MUTE);
		
		// позиции
		initPosOfElements();

		// задаем кнопкам позицию
		this.btnStart.setPosition(btnStartX,btnStartY);
		this.btnHelp.setPosition(btnHelpX,btnHelpY);
		this.btnAbout.setPosition(btnAboutX,btnAboutY);
		this.btnExit.setPosition(btnExitX,btnExitY);
		// The sound button sits 40 pixels above the exit button, matching the 40 by 40 size given
		// to its images.
		btnSounds.setPosition(btnExitX,btnExitY-40);

		// задний фон
		this.append(Res.sprMenuBackground);
	}

	/**
	 * This reads the button sizes, so it must run after the buttons are created in initResources.
	 */
	private void initPosOfElements(){
		// The start button is centred and 30 pixels above the bottom: on a 240 by 320 screen, a
		// 100 by 50 image gives x 70, y 240.
		btnStartX = activityWidth/2 - btnStart.getWidth()/2;
		btnStartY = activityHeight - btnStart.getHeight() - 30;

		int bannerH = 0;
		// When the banner is shown, a 40-pixel strip at the bottom is kept clear of the corner
		// buttons.
		if(Engine.getInstance().isShowBanner()) bannerH = 40;

		btnHelpX = 0;
		btnHelpY = activityHeight - btnHelp.getHeight() - bannerH;
		btnAboutX = 0;
		// The about button sits directly above the help button in the bottom-left corner.
		btnAboutY = activityHeight - btnAbout.getHeight() - btnHelp.getHeight() - bannerH;
		btnExitX = activityWidth - btnExit.getWidth();
		btnExitY = activityHeight - btnExit.getHeight() - bannerH;
	}
	
	public void refreshResources() {
		// initResources always starts with the mute image; this sets the icon to match the current
		// music state.
		if(Engine.enableMusic){
			btnSounds.setImage(Res.IMG_BTN_UNMUTE,40,40);			
		} else {
			btnSounds.setImage(Res.IMG_BTN_MUTE,40,40);
		}
		
	}

	public void buttonIsDragged(int buttonID, int x, int y) {
	}
}

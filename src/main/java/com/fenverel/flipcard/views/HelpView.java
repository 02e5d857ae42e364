/*
 * Shows scrollable help text and a back button that returns to the menu. Taps and drags go to the
 * text area first and then to the activity's own handling, so the text can move while buttons
 * still respond.
 */
package com.fenverel.flipcard.views;

import com.fenverel.flipcard.content.Res;
import com.fenverel.flipcard.engine.Engine;
import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.main.Activity;
import com.ittop.utils.MultiLineText;

import javax.microedition.lcdui.Graphics;

public class HelpView extends Activity implements ActivityInterface {

	private NewButton btnBack;
	private MultiLineText textArea;

	public HelpView(int activityWidth, int activityHeigth) {
		super(activityWidth, activityHeigth);
	}

	public void paint(Graphics g, int x, int y) {
		super.paint(g, x, y);
		textArea.paint(g);
	}

	public boolean pointerPressed(int x, int y) {
		// The text area sees the press before the activity dispatches it to the button. Both
		// handlers return false here.
		textArea.pointerPressed(x, y);
		super.pointerPressed(x, y);
		return false;
	}

	public boolean pointerDragged(int x, int y) {
		textArea.pointerDragged(x, y);
		super.pointerDragged(x, y);
		return false;
	}

	public void buttonIsPressed(int buttonID) {
	}

	public void buttonIsReleased(int buttonID) {
		if (btnBack.getID() == buttonID) {
			Engine.getInstance().handleEvent(Engine.EVENT_SHOW_MENU);
		}

	}

	public void returnState(int requestCode, int resultCode) {
	}

	public void initResources() {
		// кнопка назад
		this.btnBack = NewButton.createButtonWithImage(this,
				Res.IMG_BTN_BACK);
		// The text area width below is the activity width less this button, so lines stop short of
		// it; its height drops by 50 when the banner is shown.
		this.btnBack.setPosition(activityWidth - btnBack.getWidth(), 0);

		// текстовое поле

		textArea = new MultiLineText(
				Res.HELP_STR,
				activityWidth - btnBack.getWidth(),
				(Engine.getInstance().isShowBanner()) ? Res.displayHeight - 50
						: Res.displayHeight, 10, 10);

		// задний фон
		this.append(Res.sprBackground);

	}

	public void refreshResources() {

	}

	public void buttonIsDragged(int buttonID, int x, int y) {

	}

}

/*
 * The result screen shown after a game ends. A flag set through setLevelComplete chooses between a
 * green level-complete title and a red game-over title. Its three buttons send the menu, new-game
 * or level-choice event to the Engine.
 */
package com.fenverel.flipcard.views;

import com.fenverel.flipcard.content.Res;
import com.fenverel.flipcard.engine.Engine;
import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.main.Activity;

import javax.microedition.lcdui.Graphics;

public class EndGameView extends Activity implements ActivityInterface {

    private NewButton btnMenu;
    private NewButton btnNewGame;
    private NewButton btn_nextLevel;
    /**
     * Unless setLevelComplete(true) is called, the screen shows the game-over title.
     */
    private boolean levelComplete = false;
    private int hCenter;
    
    public EndGameView(int activityWidth, int activityHeigth) {
        super(activityWidth, activityHeigth);        
        // The title is centred on this value at y 10. It is taken from the activity width once, in
        // the constructor.
        hCenter = activityWidth/2;
    }

    public void buttonIsPressed(int buttonID) {
    }

    public void buttonIsReleased(int buttonID) {    	
    	// Only one id can match, so at most one event is sent per release.
    	if(btnMenu.getID() == buttonID) {
    		Engine.getInstance().handleEvent(Engine.EVENT_SHOW_MENU);
    	}else if (btnNewGame.getID() == buttonID){
    		Engine.getInstance().handleEvent(Engine.EVENT_START_NEW_GAME);
    	}else if(btn_nextLevel.getID()==buttonID){
    		// The next button opens the level picker; it does not start the following level
    		// itself.
    		Engine.getInstance().handleEvent(Engine.EVENT_SHOW_CHOOSE_LEVEL);
    	}
    }

    public void returnState(int requestCode, int resultCode) {
    }

    public void initResources() {
               
        // кнопки             
        final int x = Engine.displayWidth/2;
        // The buttons are placed from the Engine display size, not the activity size, at x-70,
        // x-20 and x+30 in 50-pixel steps: a 240-wide display puts them at 50, 100 and 150.
        final int y = Engine.displayHeight/2;
        this.btnMenu=NewButton.createButtonWithImage(this,Res.IMG_BTN_MENU);        
        btnMenu.setPosition(x-70,y);
        
        this.btnNewGame=NewButton.createButtonWithImage(this,Res.IMG_BTN_REPLAY);
        btnNewGame.setPosition(x-20, y);
        
        this.btn_nextLevel=NewButton.createButtonWithImage(this,Res.IMG_BTN_NEXT);
        btn_nextLevel.setPosition(x+30,y);        
        
        // задний фон
        this.append(Res.sprBackground);

    }

    
    public void paint(Graphics g, int x, int y) {
        super.paint(g, x, y);
        // The font is set before the branch, so both titles use it.
        g.setFont(Res.BIG_BOLD_FONT);
        if(levelComplete){
        	// ура, все угадал - новый уровень
        	g.setColor(Res.COLOR_GREEN);
            g.drawString(Res.STR_LEVEL_COMLETE,hCenter,10,Graphics.TOP | Graphics.HCENTER);
        } else {
        	// не угадал - новая игра
        	g.setColor(Res.COLOR_RED);
        	g.drawString(Res.STR_GAME_OVER,hCenter,10,Graphics.TOP | Graphics.HCENTER);
        }               
    }

    public void refreshResources() {
    }

    public void buttonIsDragged(int buttonID, int x, int y) {
    }

	/**
	 * @return the levelComplete
	 */
	public boolean isLevelComplete() {
		return levelComplete;
	}

	/**
	 * @param levelComplete the levelComplete to set
	 */
	public void setLevelComplete(boolean levelComplete) {
		// Only the flag is stored; the new title shows at the next paint.
		this.levelComplete = levelComplete;
	}



}

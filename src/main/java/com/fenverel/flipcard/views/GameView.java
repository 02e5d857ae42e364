package com.fenverel.flipcard.views;

import com.fenverel.flipcard.content.Res;
import com.fenverel.flipcard.engine.Engine;
import com.fenverel.flipcard.game.Card;
import com.fenverel.flipcard.game.Timer;
import com.fenverel.flipcard.game.TimerListener;
import com.am.activity.components.NewButton;
import com.am.activity.interfaces.ActivityInterface;
import com.am.activity.main.Activity;

import java.util.Random;
import java.util.Stack;

import javax.microedition.lcdui.Graphics;

public class GameView extends Activity implements ActivityInterface, TimerListener {

	private NewButton btnBack;

	/**
	 * Массив всех видимых карт.
	 */
	private Card[] cards;

	private static Random rand;

	private Stack stack;

	/**
	 * Счетчик - сколько угадано.
	 */
	private int counter = 0;

	/**
	 * Позиция таймера по X.
	 */
	private int posxCounter;

	/**
	 * Позиция таймера по Y.
	 */
	private int posyCounter;
	
	private int currentLevel = 0;
	
	private Timer timer;	
	
	
	/**
	 * Минуты, оставшиеся до окончания.
	 */
	private int timeLeftMin = 0;
	
	/**
	 * Секунды, оставшиеся до окончания.
	 */
	private int timeLeftSec = 0;	
	

	public GameView(int activityWidth, int activityHeigth) {
		super(activityWidth, activityHeigth);
		rand = new Random();
		stack = new Stack();
	}

	
	public void setLevel(int level){
		
		currentLevel = level;
		
	}
	
	public int getCurrentLevel(){
		
		return currentLevel;
	}	

	/**
	 * Создание и наполнение новой игровой карты.
	 */
	public void startNewGame() {
		// A level of 0 means none was chosen yet and is treated as level 1.
		if(currentLevel==0) currentLevel = 1;
		setLevel(currentLevel);
		
		// cards must already exist, so initResources has to run before this.
		for (int i = 0; i < cards.length; i++) {
			cards[i].setVisible(true);
			cards[i].setStatus(false);
		}
		setRandIdCard();
		
		// обнуляем таймер
		if(timer!=null){
			timer.stopTimer();
			timer = null;
		}
		
		// A level outside 1 to 5 leaves timer null, and refreshResources then starts nothing.
		switch(currentLevel){
			case 1: timer = new Timer(this, 1000L, 60000L);	break;
			case 2: timer = new Timer(this, 1000L, 50000L);	break;
			case 3: timer = new Timer(this, 1000L, 40000L);	break;
			case 4: timer = new Timer(this, 1000L, 30000L);	break;
			case 5: timer = new Timer(this, 1000L, 20000L);	break;
		}
		
	}

    public void paint(Graphics g, int x, int y) {
        super.paint(g, x, y);
        
        g.setFont(Res.BIG_BOLD_FONT);
		g.setColor(0xBC07BF);
		// Seconds are printed unpadded, so 1:5 appears instead of 1:05.
		g.drawString(timeLeftMin + ":"+ timeLeftSec, posxCounter, posyCounter, Graphics.TOP | Graphics.HCENTER);
		
	}

	/**
	 * The id 777 marks an empty slot; ids from the random draw run only from 0 to 12, so they
	 * never collide with it.
	 */
	private void setRandIdCard() {
		// Все id  = 777
		for (int i = 0; i < cards.length; i++) {
			cards[i].setId(777);
		}

		// случайные id в первую половину cards, и их же в стек
		int x = rand.nextInt(13);
		// The first six cards get random ids, which may repeat, and each id is also pushed onto
		// the stack.
		for (int i = 0; i < 6; i++) {			
			cards[i].setId(x);
			stack.addElement(new Integer(x));			
			x = rand.nextInt(13);
		}

		// теперь значения из стека рандомно раскладываем по второй половине cards
		boolean hasMoreEmpty = true;

		while (hasMoreEmpty) {
			// The loop keeps drawing random slots in the second half until the stack has filled
			// all six of them.
			Card card = cards[getRand(cards.length / 2, cards.length)];
			//  если на этом месте пока что пусто
			if (card.getId() == 777) {
				card.setId(((Integer)stack.pop()).intValue());
			}
			hasMoreEmpty = hasMoreEmpty();
		}
	}

	/**
	 * @param int min Мин значение рандома.
	 * @param int max Макс значение рандома.
	 * @return int ранадом.
	 */
	private int getRand(int min, int max) {
		// Draws in [0, max) and draws again below min, so the result lies in [min, max).
		int i = rand.nextInt(max);
		if (i < min) {
			i = getRand(min, max);
		}
		return i;
	}

	/**
	 * Проверка наполнен ли массив.
	 * @return boolean true-еще пусто, false-полон.
	 */
	private boolean hasMoreEmpty() {
		for (int i = 0; i < cards.length; i++) {
			if (cards[i].getId() == 777) {
				return true;
			}
		}
		return false;
	}

	public void buttonIsPressed(int buttonID) {
	}

	public void buttonIsReleased(int buttonID) {
		if (btnBack.getID() == buttonID) {
			Engine.getInstance().handleEvent(Engine.EVENT_SHOW_PAUSE);
		}
	}

	public void returnState(int requestCode, int resultCode) {
	}

	public void initResources() {

		// кнопка назад
		this.btnBack = NewButton.createButtonWithImage(this, Res.IMG_BTN_EXIT);
		btnBack.setPosition(activityWidth - btnBack.getWidth(),activityHeight-80);
		// This test is repeated just below with the same effect.
		if(activityHeight==320){
			this.btnBack.setVisible(false);
		} 
		if(activityHeight==320){
			this.btnBack.setVisible(false);
		}
		int x = 20;
		int y = 10;
		
		if(activityHeight==400){
			y =40;
		}
		

		// массив
		cards = new Card[12];
		for (int i = 0; i < cards.length; i++) {
			cards[i] = new Card(Res.IMG_BTN_CARD_TITLESIDE);
			cards[i].setPosition(x, y);
			x += 70;
			// After three cards at x = 20, 90 and 160 the row wraps, giving a 3 by 4 grid with
			// 70-pixel spacing.
			if (x > 220) {
				x = 20;
				y += 70;
			}
			// в лейер
			this.insert(cards[i], 0);    
		}

		//счетчик
		posxCounter = activityWidth/2;
		if(Engine.getInstance().isShowBanner()){
			posyCounter = 2;
		}else if(activityHeight==320){
			posyCounter = 280;
		}else {
			posyCounter = activityHeight-80;
		}		
		
		
		// задний фон
		this.append(Res.sprBackground);
		

	}

	// checkEnd and timerEndTime are synchronized, since the UI thread and the timer thread both
	// clear timer; whichever ends the game first does so alone.
	private synchronized void checkEnd() {
		for (int i = 0; i < cards.length; i++ ) {
			if(cards[i].isVisible()){
				return;				
			}
		}
		if(timer==null) return;
		Engine.getInstance().gameEnd(true);
		timer.stopTimer();
		timer = null;
	}

	private void checkMatches() {

		for (int i = 0; i < cards.length; i++) {
			if (cards[i].isOpen()) {
				for (int j = 0; j < cards.length; j++) {					
					if (i != j) {						
						if (cards[i].getId() == cards[j].getId()) {
							// A pair is two different open cards, both still visible, with the
							// same id.
							if (cards[j].isVisible() && cards[j].isOpen()) {
								// у совпавших visible=false
								cards[j].setVisible(false);
								// у нас visible=false
								cards[i].setVisible(false);
								
								// счетчик +1
								counter++;
																
								// Only one pair is removed per call.
								return;
							}
						}
					} 
				}
			}
		}
	}

	public void refreshResources() {
		if(timer!=null){
			timer.startTimer();
		}
	}

	public void buttonIsDragged(int buttonID, int x, int y) {
	}


	
	
	public boolean pointerPressed(int x, int y) {
		super.pointerPressed(x, y);
		
		// перебирает все и проверяет
		for (int i = 0; i < cards.length; i++) {
			// Cards use their own release test, so every card under the tap point is toggled.
			cards[i].pointerReleased(x, y);
		}
		int counterOpenCards = 0;

		for (int i = 0; i < cards.length; i++) {
			if (cards[i].isOpen()) {
				counterOpenCards += 1;
				}
		}
		// After a 300 ms pause that blocks the calling thread, every card is closed whether or not
		// it matched.
		if (counterOpenCards >= 2) {
			try {
				Thread.sleep(300);				
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			checkMatches();

			// надо закрыть open
			for (int i = 0; i < cards.length; i++) {
				cards[i].closeCard();
			}

		}
		
		checkEnd();
		
		return false;
	}


	public void timerUpdate(long timeLeft) {
		// One second is added so the display counts from the full time; 59000 ms shows 60 and 0 ms
		// shows 1.
		int time = (int) (timeLeft/1000.0)+1;
		// These cases cannot occur for the starting times used, since the largest value shown is
		// 60.
		if(time==21) time = 20;
		if(time==31) time = 30;
		if(time==41) time = 40;
		if(time==51) time = 50;
		if(time==61) time = 60;
		System.out.println("timeLeft="+timeLeft);
		timeLeftSec = time;
		
	}


	public synchronized void timerEndTime() {
		// This runs on the timer thread and clears the field that the UI thread also uses.
		if(timer==null) return;
		timer.stopTimer();
		timer = null;
		// false - время вышло
		Engine.getInstance().gameEnd(false);
		
	}

	/**
	 * @return the timer
	 */
	public Timer getTimer() {
		return timer;
	}

}

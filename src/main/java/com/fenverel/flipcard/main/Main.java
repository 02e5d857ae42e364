/*
 * A MIDlet entry point: on creation it builds an Engine with itself, then calls init before
 * startApp; exitApp destroys the app and then notifies the platform.
 */
package com.fenverel.flipcard.main;

import com.fenverel.flipcard.engine.Engine;
import com.am.ashamidlet.AshaMidlet;

public class Main extends AshaMidlet{
	public void exitApp(){
		destroyApp(true);
		notifyDestroyed();
	}
	public void onCreate() {
		Engine eng = new Engine(this);
		eng.init();
		eng.startApp();
	}
	
	public void onDestroy() {		
	}	

	public void onPause() {	
	}

	public void onResume() {
	}


}

package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

import android.os.Handler;

import com.velredor.apps.Android.Def;

/**
 * Ticks about every 33 ms by posting the runnable to the handler, so that each tick runs on the
 * handler's (UI) thread, until Exit stops it. Ticks are posted only while the owner is looping.
 */
class ViewerThread extends Thread {

	private static final long TICK_MS = 33L;

	private final Handler m_Handler;
	private final Runnable m_Tick;
	private final ViewerRunnable m_Owner;
	private volatile boolean m_bExit = false;

	public ViewerThread(Handler handler, Runnable tick, ViewerRunnable owner) {
		m_Handler = handler;
		m_Tick = tick;
		m_Owner = owner;
	}

	@Override
	public void run() {
		while( !m_bExit ){
			if( m_Owner.Is_Loop() ){
				m_Handler.post(m_Tick);
			}
			Def.THREAD_SLEEP(TICK_MS);
		}
	}

	public void Exit() {
		m_bExit = true;
	}
}

package com.velredor.apps.PhotoViewer_00007KayamaRiho00020;

// 定期処理インターフェース
interface ViewerRunnable extends Runnable {
	// 1回分の定期処理
	public void run();
	// 定期処理中ならtrue
	public boolean Is_Loop();
}

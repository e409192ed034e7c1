/*
 * Runs a five-second countdown that ticks about once a second and publishes its progress through
 * timerLiveData as pairs of a TimerState and the remaining milliseconds. startTimer begins a
 * countdown only from IDLE. resetTimer cancels any running countdown and posts IDLE with 0, and
 * onCleared cancels it when the ViewModel is discarded.
 */
package com.sylanix.usercenter.mvp.eyesmodel;

import android.os.CountDownTimer;
import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class RestActivityViewModel extends ViewModel {
    private static final long countDownInterval = 1000;
    private static final long countDownTime = 5000;
    private final MutableLiveData<Pair<TimerState, Long>> _timerLiveData = new MutableLiveData<>();
    private RestCountDownTimer restCountDownTimer;
    /**
     * Moves to STARTED on startTimer and back to IDLE only in resetTimer. It stays STARTED after
     * the countdown finishes, so a second startTimer call does nothing until resetTimer runs.
     */
    private TimerState timerState;

    public final LiveData<Pair<TimerState, Long>> timerLiveData = _timerLiveData;

    public enum TimerState {
        STARTED,
        UPDATE,
        CANCELED,
        FINISHED,
        IDLE
    }

    public RestActivityViewModel() {
        timerState = TimerState.IDLE;
    }

    public void startTimer() {
        if (timerState == TimerState.IDLE) {
            timerState = TimerState.STARTED;
            restCountDownTimer = new RestCountDownTimer(countDownTime, countDownInterval);
            restCountDownTimer.start();
        }
    }

    public void resetTimer() {
        if (restCountDownTimer != null) {
            restCountDownTimer.cancel();
            restCountDownTimer = null;
        }
        timerState = TimerState.IDLE;
        // postValue may be called from any thread; several values posted before the main thread
        // handles them can collapse into the latest one.
        _timerLiveData.postValue(new Pair<>(TimerState.IDLE, 0L));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (restCountDownTimer != null) {
            restCountDownTimer.cancel();
            restCountDownTimer = null;
        }
    }

    private class RestCountDownTimer extends CountDownTimer {
        public RestCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override // android.os.CountDownTimer
        public void onTick(long millisUntilFinished) {
            // STARTED is never posted, so observers see UPDATE pairs with decreasing remaining
            // time, then FINISHED with 0.
            _timerLiveData.postValue(new Pair<>(TimerState.UPDATE, millisUntilFinished));
        }

        @Override // android.os.CountDownTimer
        public void onFinish() {
            _timerLiveData.postValue(new Pair<>(TimerState.FINISHED, 0L));
        }
    }
}

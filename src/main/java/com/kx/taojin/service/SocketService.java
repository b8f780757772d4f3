/*
 * Keeps one market-price websocket open as a started service and stores each price list it pushes
 * into MarketState. Start intents carry a request that is sent at once when connected, or queued
 * and flushed after the socket opens. The handler drives a 15-second ping loop and a 5-second
 * reconnect retry, and network changes tear the socket down or rebuild it. Every path reads and
 * writes the shared connectStatus, which decides whether a request is sent, queued or triggers a
 * connect.
 */
package com.kx.taojin.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;

import com.app.commonlibrary.utils.EventTracker;
import com.blankj.utilcode.util.NetworkUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.WebSocket;
import com.kx.taojin.data.MarketState;
import com.kx.taojin.entity.HomeMarketBean;
import com.kx.taojin.entity.SocketData;
import com.kx.taojin.http.ServerAddress;
import com.kx.taojin.enumeration.SocketConnectStatus;
import com.kx.taojin.enumeration.SocketDataRequest;
import com.kx.taojin.util.WebSocketMessage;

import java.lang.reflect.Type;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class SocketService extends Service implements NetworkUtils.OnNetworkStatusChangedListener {

    private WebSocket socket;

    /**
     * Queued requests wait here until the socket opens; the set drops duplicates and keeps arrival
     * order.
     */
    private Set<SocketDataRequest> pendingRequests = new LinkedHashSet<>();

    private SocketConnectStatus connectStatus = SocketConnectStatus.DISCONNECTED;

    private Gson gson = new Gson();

    /**
     * Guards the network listener so it is registered once per service life, however many start
     * commands arrive.
     */
    private boolean started = false;

    public static Intent createPriceIntent(Context context) {
        Intent intent = new Intent(context, SocketService.class);
        intent.putExtra("request", SocketDataRequest.PRICE);
        return intent;
    }

    public static Intent createCloseIntent(Context context) {
        Intent intent = new Intent(context, SocketService.class);
        intent.putExtra("request", SocketDataRequest.CLOSE_SOCKET);
        return intent;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        if (!started) {
            started = true;
            NetworkUtils.registerNetworkStatusChangedListener(this);
        }
        // A sticky service may be restarted with a null intent, which handleIntent ignores.
        return START_STICKY;
    }

    public void handleIntent(Intent intent) {
        if (intent != null) {
            SocketDataRequest request = (SocketDataRequest) intent.getSerializableExtra("request");
            if (request != null) {
                if (request == SocketDataRequest.CLOSE_SOCKET) {
                    disconnect();
                }
                else if (connectStatus == SocketConnectStatus.CONNECTING) {
                    synchronized (pendingRequests) {
                        pendingRequests.add(request);
                    }
                }
                else if (connectStatus == SocketConnectStatus.CONNECTED) {
                    sendRequest(request);
                }
                else if (connectStatus == SocketConnectStatus.DISCONNECTED) {
                    synchronized (pendingRequests) {
                        pendingRequests.add(request);
                    }
                    // The request is queued before connecting because sendRequest needs a live
                    // socket.
                    connect();
                }
            }
        }
    }

    private void connect() {
        if (connectStatus == SocketConnectStatus.CONNECTING || connectStatus == SocketConnectStatus.CONNECTED) return;

        connectStatus = SocketConnectStatus.CONNECTING;
        // Clearing both messages stops a stale ping or retry from running against the socket being
        // built.
        handler.removeMessages(1);
        handler.removeMessages(2);

        AsyncHttpClient.getDefaultInstance().websocket(ServerAddress.of("ws://server.example:8058"), "8058", new AsyncHttpClient.WebSocketConnectCallback() {
            @Override
            public void onCompleted(Exception e, WebSocket webSocket) {
                if (e != null) {
                    connectStatus = SocketConnectStatus.DISCONNECTED;
                    scheduleReconnect();
                    e.printStackTrace();
                }
                else {
                    connectStatus = SocketConnectStatus.CONNECTED;
                    socket = webSocket;
                    setupSocket();
                }
            }
        });
    }

    private void setupSocket() {
        socket.setStringCallback(new WebSocket.StringCallback() {
            @Override
            public void onStringAvailable(String s) {
                try {
                    SocketData data = gson.fromJson(s, SocketData.class);
                    // Only messages of type 1 carry price data; malformed JSON or a null data
                    // field is caught and dropped.
                    if (data.type == 1) {
                        handleSocketData(data);
                    }
                }
                catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        socket.setClosedCallback(new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
                connectStatus = SocketConnectStatus.DISCONNECTED;
                scheduleReconnect();
            }
        });

        // Close and end can both fire for one drop; scheduleReconnect collapses them into one
        // retry.
        socket.setEndCallback(new CompletedCallback() {
            @Override
            public void onCompleted(Exception e) {
                connectStatus = SocketConnectStatus.DISCONNECTED;
                scheduleReconnect();
            }
        });

        // Starts the ping loop now that the status is CONNECTED.
        handler.sendEmptyMessage(1);
        synchronized (pendingRequests) {
            // PRICE is always sent on open, so every reconnect binds for prices again even with an
            // empty queue.
            if (!pendingRequests.contains(SocketDataRequest.PRICE)) {
                pendingRequests.add(SocketDataRequest.PRICE);
            }

            for (SocketDataRequest request : pendingRequests) {
                sendRequest(request);
            }

            pendingRequests.clear();
        }
    }

    /**
     * Posted through the handler so the event is raised on the handler's looper thread, not the
     * socket callback thread.
     */
    private Runnable dataChangedTask = new Runnable() {
        @Override
        public void run() {
            EventTracker.post(19);
        }
    };

    // Message 1 keeps the connection alive every 15 s, message 2 retries a lost connection.
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            switch (message.what) {
                case 1: {
                    // The ping reschedules itself only while connected, so the loop ends by itself
                    // once the socket drops.
                    if (connectStatus == SocketConnectStatus.CONNECTED) {
                        socket.ping("");
                        handler.sendEmptyMessageDelayed(1, 15000);
                    }
                    break;
                }
                case 2: {
                    // A retry is skipped if a connect or an open socket already exists.
                    if (connectStatus == SocketConnectStatus.DISCONNECTED) {
                        connect();
                    }
                    break;
                }
            }
            return false;
        }
    });

    private void handleSocketData(SocketData data) throws Exception {
        final String jsonArray = data.data;
        Type type = new TypeToken<List<HomeMarketBean>>() {
        }.getType();
        // The payload is a JSON array inside the string field data, parsed into market beans.
        List<HomeMarketBean> marketList = gson.fromJson(jsonArray, type);
        // An empty or null list leaves both stored lists unchanged.
        if (marketList != null && marketList.size() > 0) {
            // The old current list moves to homeMarketList before the new one replaces it, so
            // after pushes A then B, homeMarketList is A and marketList is B.
            MarketState.homeMarketList = MarketState.marketList;
            MarketState.marketList = marketList;
            handler.post(dataChangedTask);
        }
    }

    private void sendRequest(SocketDataRequest request) {
        // Only PRICE produces a message; any other request is accepted but nothing is sent.
        if (request == SocketDataRequest.PRICE) {
            String message = WebSocketMessage.buildBindMessage(this);
            socket.send(message);
        }
    }

    private void scheduleReconnect() {
        // Removing the queued retry first means a close at 0 s and an end at 1 s leave a single
        // retry at 6 s.
        handler.removeMessages(2);
        handler.sendEmptyMessageDelayed(2, 5000);
    }

    @Override
    public void onDisconnected() {
        disconnect();
    }

    @Override
    public void onConnected(NetworkUtils.NetworkType networkType) {
        // The old socket is dropped first because connect does nothing while the status is still
        // CONNECTED.
        disconnect();
        connect();
    }

    @Override
    public void onDestroy() {
        // Unregistering and resetting started lets the next start of the service register the
        // listener again.
        NetworkUtils.unregisterNetworkStatusChangedListener(this);
        started = false;
        disconnect();
        super.onDestroy();
    }

    public void disconnect() {
        // Setting the status and clearing both messages first ends the ping loop and any pending
        // retry.
        connectStatus = SocketConnectStatus.DISCONNECTED;
        handler.removeMessages(1);
        handler.removeMessages(2);
        if (socket != null) {
            // A close asked for here is no drop: no reconnect follows it.
            socket.setClosedCallback(null);
            socket.setEndCallback(null);
            socket.close();
            socket.end();
            socket = null;
        }
    }
}

/*
 * Runs on the phone as a wearable listener service. Each message path from the watch is matched
 * against fixed command codes and turned into a helperMobile call that switches a phone feature on
 * or off or sets a level. The MAX_VAL and STATUS_ALL queries are answered with a reply sent to the
 * node behind the last received message, through the GoogleApiClient built in onCreate. Sends run
 * on new threads because connecting and awaiting the result block. sendMessageToWearDirect is
 * static and builds its own client, so other code can push a message to the first connected node
 * without any received message.
 */
package jalsalio.toggleware.supportingFiles;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeApi;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.WearableListenerService;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class listenerMobile extends WearableListenerService {
    /**
     * Source node of the most recent incoming message. sendMessageToWear can only reply once this
     * is set, so a reply is dropped if no message has arrived yet.
     */
    private String nodeId=null;
    /**
     * Static, so one value is shared by every call of sendMessageToWearDirect.
     */
    private static String foundNodeId=null;
    private GoogleApiClient client;

    private GoogleApiClient getGoogleApiClient(Context context){

        return new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built once per service instance and reused by sendMessageToWear, which connects and
        // disconnects it around each send.
        client = getGoogleApiClient(this);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {



        // Remembered so replies go back to whichever watch sent this command.
        nodeId = messageEvent.getSourceNodeId();
        String _MSG_ = messageEvent.getPath();
        Log.e("************ MOBILE MESSAGE RECEIVED", _MSG_);
        helperMobile help = new helperMobile(this);

        // Upper-casing makes matching case-insensitive, so "2_on" selects the flashlight-on
        // branch. Toggle codes are a number, an underscore, then ON or OFF.
        switch (_MSG_.toUpperCase())
        {
            case "0_ON":
                help.toogleWIFI(true);
                break;
            case "0_OFF":
                help.toogleWIFI(false);
                break;
            case "1_ON":
                help.toogleHotspot(true);
                break;
            case "1_OFF":
                help.toogleHotspot(false);
                break;
            case "2_ON":
                help.toogleFlashlight(true);
                break;
            case "2_OFF":
                help.toogleFlashlight(false);
                break;
            case "3_ON":
                help.toogleSync(true);
                break;
            case "3_OFF":
                help.toogleSync(false);
                break;
            case "4_ON":
                help.toogleRotation(true);
                break;
            case "4_OFF":
                help.toogleRotation(false);
                break;
            case "5_ON":
                help.toogleVibrateMode(true);
                break;
            case "5_OFF":
                help.toogleVibrateMode(false);
                break;
            case "6_ON":
                help.toogleSilentMode(true);
                break;
            case "6_OFF":
                help.toogleSilentMode(false);
                break;
            case "7_ON":
                help.toogleBluetooth(true);
                break;
            case "7_OFF":
                help.toogleBluetooth(false);
                break;
            case "13_ON":
                help.toogleSOS(true);
                break;
            case "13_OFF":
                help.toogleSOS(false);
                 break;
            case "14_ON":
                help.toogleFindCell(true);
                break;
            case "14_OFF":
                help.toogleFindCell(false);
                break;
            case "MAX_VAL":
                // The reply is "R_" followed by three maximum values separated by dashes, so
                // constants of 15, 7 and 7 give R_15-7-7.
                sendMessageToWear("R_"+helperMobile.MAX_M+"-"+helperMobile.MAX_A+'-'+helperMobile.MAX_R);
                break;
            case "STATUS_ALL":
                // The reply is "S_" followed by five dash-separated fields: total internal
                // storage, total external storage, available internal storage, available external
                // storage and battery status.
                sendMessageToWear("S_"+storageInfo.getTotalInternalMemorySize(true)+"-"+
                storageInfo.getTotalExternalMemorySize(true)+"-"+
                storageInfo.getAvailableInternalMemorySize(true)+"-"+
                storageInfo.getAvailableExternalMemorySize(true)+"-"+
                help.getBatteryStatus());
                break;
            default:
            // Messages shorter than three characters throw IndexOutOfBoundsException and
            // non-numeric values throw NumberFormatException. Both are swallowed, so a malformed
            // message does nothing.
            try {
                // Level messages: two-digit control code, a separator, then the value
                String CON = _MSG_.substring(0,2);
                // Skips the separator at index 2, so "09_12" gives CON "09" and VAL "12", which
                // sets media volume to 12.
                String VAL = _MSG_.substring(3);
                Log.e("************ VALUE",CON);
                Log.e("************ CON",VAL);

                if(CON.compareToIgnoreCase("08")==0)
                {
                    help.changeBrightness(Integer.parseInt(VAL));
                }
                else if(CON.compareToIgnoreCase("09")==0)
                {
                    help.changeMediaVaolume(Integer.parseInt(VAL));
                }
                else if(CON.compareToIgnoreCase("10")==0)
                {
                    help.changeAlarmVolume(Integer.parseInt(VAL));
                }
                else if(CON.compareToIgnoreCase("11")==0)
                {
                    help.changeRingVolume(Integer.parseInt(VAL));
                }
                // A well-formed message whose code matches none of 08 to 11 passes through the if
                // chain and is ignored.
                break;
            } catch (IndexOutOfBoundsException | NumberFormatException e) {}
        }
    }

    public void sendMessageToWear(final String _MESSAGE_)
    {
        // With no known node nothing is sent and no error is reported.
        if(nodeId!=null)
        {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Waits at most 100 ms for the connection before the send is attempted.
                    client.blockingConnect(100, TimeUnit.MILLISECONDS);
                    Wearable.MessageApi.sendMessage(client, nodeId, _MESSAGE_, null).await();
                    client.disconnect();
                    Log.e("************ MOBILE MESSAGE SENDING TO WEAR", _MESSAGE_);
                }
            }).start();
        }
    }

    public static void sendMessageToWearDirect(final String _MESSAGE_,Context context) {
        // Uses a fresh client on each call, disconnected at the end of the thread, so this method
        // needs no service instance.
        GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
        new Thread(new Runnable() {
            @Override
            public void run() {

                client.blockingConnect(100, TimeUnit.MILLISECONDS);
                NodeApi.GetConnectedNodesResult nodes =
                        Wearable.NodeApi.getConnectedNodes(client).await();
                List<Node> nodeList = nodes.getNodes();
                // When several nodes are connected, only the first in the returned list receives
                // the message.
                if (nodeList.size() > 0) {
                    // foundNodeId is static and only set when a node is found, so an empty list
                    // falls back to the last id found.
                    foundNodeId = nodeList.get(0).getId();
                }
                if (foundNodeId != null) {
                    Wearable.MessageApi.sendMessage(client, foundNodeId, _MESSAGE_, null).await();
                    Log.e("************ MOBILE MESSAGE SENDING TO WEAR", _MESSAGE_);
                }

                client.disconnect();
            }
        }).start();
    }
}

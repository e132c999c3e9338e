package jalsalio.toggleware.supportingFiles;

import org.junit.Test;

// The start: prints what a watch gets back for each path of -Dsend.
public class WatchExample extends listenerMobileTest {
    @Test
    public void run() {
        for (String path : System.getProperty("send", "MAX_VAL").split(",")) {
            int count = watch.received().size();
            System.out.println(path + " -> " + send(path, count + 1).subList(count, watch.received().size()));
        }
    }
}

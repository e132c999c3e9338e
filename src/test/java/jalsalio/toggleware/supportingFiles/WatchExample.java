package jalsalio.toggleware.supportingFiles;

import org.junit.Test;

// The start: a watch sends each path of -Dsend and prints what it gets back.
public class WatchExample extends listenerMobileTest {
    @Test
    public void run() {
        for (String path : System.getProperty("send", "MAX_VAL").split(",")) {
            int count = watch.received().size();
            System.out.println(path + " -> " + send(path, count + 1).subList(count, watch.received().size()));
        }
    }
}

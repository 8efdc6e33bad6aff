/*
 * Contract that RMSConnect uses to read a store's record, write its current data, or write the
 * default data, with the store name passed along each time.
 */
package sk.minotra.crossTheRoad.rms;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public interface RMSHandler
{
    public void load(DataInputStream dis, String rmsName) throws IOException;

    public void save(DataOutputStream dos, String rmsName) throws IOException;

    public void setDefault(DataOutputStream dos, String rmsName) throws IOException;
}

/*
 * Saves and loads the data of one named MIDP record store as a single record, and leaves the byte
 * layout to an RMSHandler. create deletes any existing store, reopens it with the create flag and
 * adds a default record written by handler.setDefault. save and load open the existing store
 * without creating it, take the first id from an unfiltered enumeration, then overwrite or read
 * that record through the handler. save and create ignore failures, and load reports them as
 * false. rmsId holds the record id used last.
 */
package sk.minotra.crossTheRoad.rms;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreNotFoundException;

public class RMSConnect
{
    /**
     * Writes and reads the record bytes; this class only moves them in and out of the store.
     */
    private RMSHandler handler;
    private String rmsName;
    /**
     * Stays -1 until create, save or load sets it.
     */
    private int rmsId = -1;

    public RMSConnect(String rmsName, RMSHandler handler)
    {
        this.rmsName = rmsName;
        this.handler = handler;
    }

    /**
     * If the store is missing, openRecordStore with false throws. If it is empty, nextRecordId
     * throws. In both cases nothing is written and the exception is ignored.
     */
    public void save()
    {
        RecordStore state = null;

        try
        {
            state = RecordStore.openRecordStore(rmsName, false);
            // No filter or comparator is given. After create the store holds one record, so that
            // record is the one returned.
            RecordEnumeration en = state.enumerateRecords(null, null, false);
            rmsId = en.nextRecordId();

            ByteArrayOutputStream array = new ByteArrayOutputStream();
            DataOutputStream dos = new DataOutputStream(array);
            handler.save(dos, rmsName);

            // setRecord replaces the whole old contents of the record with the new bytes.
            state.setRecord(rmsId, array.toByteArray(), 0, array.toByteArray().length);

            state.closeRecordStore();
        }
        catch(Exception e)
        {
        }
        finally
        {
            // Runs after success or failure. Any exception from closing is ignored, including the
            // one thrown when open failed and state is still null.
            try
            {
                state.closeRecordStore();
            }
            catch(Throwable e2)
            {
            }
        }
    }

    /**
     * Returns true only when open, enumeration, getRecord and handler.load all finish without an
     * exception.
     */
    public boolean load()
    {
        boolean result = false;
        RecordStore state = null;

        try
        {
            state = RecordStore.openRecordStore(rmsName, false);
            RecordEnumeration en = state.enumerateRecords(null, null, false);
            rmsId = en.nextRecordId();

            byte[] record = state.getRecord(rmsId);
            DataInputStream dis = new DataInputStream(new ByteArrayInputStream(record));
            handler.load(dis, rmsName);

            state.closeRecordStore();
        }
        catch(Exception e)
        {
            // The finally block still runs before this false is returned.
            return result;
        }
        finally
        {
            try
            {
                state.closeRecordStore();
            }
            catch(Throwable e2)
            {
            }
        }

        return true;
    }

    public final void create()
    {
        try
        {
            // Deleting first leaves the reopened store empty. A missing store throws here, and
            // that is ignored.
            RecordStore.deleteRecordStore(rmsName);
        }
        catch(Exception e)
        {
        }

        RecordStore state = null;

        try
        {
            state = RecordStore.openRecordStore(rmsName, true);

            // Normally zero after the delete above. If the delete failed and records remain, no
            // default is added.
            if(state.getNumRecords() == 0)
            {
                ByteArrayOutputStream array = new ByteArrayOutputStream();
                DataOutputStream dos = new DataOutputStream(array);
                handler.setDefault(dos, rmsName);
                rmsId = state.addRecord(array.toByteArray(), 0, array.toByteArray().length);
            }

            state.closeRecordStore();
        }
        catch(Exception e)
        {
        }
        finally
        {
            try
            {
                state.closeRecordStore();
            }
            catch(Throwable e2)
            {
            }
        }
    }

    /**
     * Reports true when the store was removed or never existed. Reports false on any other
     * RecordStoreException, such as deleting a store that is still open.
     */
    public boolean delete()
    {
        try
        {
            RecordStore.deleteRecordStore(rmsName);
        }
        catch(RecordStoreNotFoundException e)
        {
        }
        catch(RecordStoreException e)
        {
            return false;
        }

        return true;
    }

    /**
     * Only RecordStoreNotFoundException gives false. Any other failure while opening still reports
     * true.
     */
    public boolean isExist()
    {
        RecordStore state = null;

        try
        {
            // Opens without creating, and closes at once, so the check leaves no store open.
            RecordStore rs = RecordStore.openRecordStore(rmsName, false);
            rs.closeRecordStore();
        }
        catch(RecordStoreNotFoundException e)
        {
            return false;
        }
        catch(Exception e2)
        {
        }

        finally
        {
            try
            {
                state.closeRecordStore();
            }
            catch(Throwable e2)
            {
            }
        }

        return true;
    }
}

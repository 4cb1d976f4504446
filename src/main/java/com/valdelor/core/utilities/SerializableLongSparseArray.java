/*
 * Makes a LongSparseArray usable with Java serialization by writing its entries as one array of
 * key-value pairs and rebuilding them on read; values must themselves be serializable.
 */
package com.valdelor.core.utilities;

import androidx.collection.LongSparseArray;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SerializableLongSparseArray<E> extends LongSparseArray<E> implements Serializable {
    private static final long serialVersionUID = 824056059663678000L;

    public SerializableLongSparseArray(int size){
        super(size);
    }

    public SerializableLongSparseArray(){
        super();
    }

    /**
     * Entry i becomes a two-element array of its boxed key and value, so the pairs keep index
     * order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        Object[] objects = new Object[size()];
        for(int i = size() - 1; i >= 0; i--){
            objects[i] = new Object[]{keyAt(i),valueAt(i)};
        }
        out.writeObject(objects);
    }//writeObject

    @SuppressWarnings("unchecked")
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        Object[] objects = (Object[]) in.readObject();
        // Pairs are appended into the empty array from the last one down.
        for(int i = objects.length - 1; i >= 0; i--){
            Object[] obj = (Object[]) objects[i];
            append((Long) obj[0], (E) obj[1]);
        }
    }//readObject
}

package com.valdelor.bungiemobile.utilities.bnetdata.collections;

import java.util.ArrayList;
import java.util.List;

// Use this class for a list that can never be null
public class NonNullList<T> {
    private List<T> m_list = new ArrayList<>();

    public List<T> get() {
        return m_list;
    }
    /**
     * Null becomes a fresh empty list; a non-null list is kept by reference, not copied.
     */
    public void set(List<T> list) {
        if (list != null) {
            m_list = list;
        } else {
            m_list = new ArrayList<>();
        }
    }
    public void clear() {
        m_list = new ArrayList<>();
    }
}

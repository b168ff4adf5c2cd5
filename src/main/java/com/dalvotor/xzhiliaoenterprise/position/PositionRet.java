/*
 * Paged position reply; total counts every position with the requested status, so it can exceed
 * the size of list.
 */
package com.dalvotor.xzhiliaoenterprise.position;

import java.util.List;

/**
 * One page of positions and the number of positions with that status.
 */
public class PositionRet {
    private List<Position> list;
    private int total;

    public List<Position> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }
}

/*
 * A fixed-size ring buffer of ints in which start is the next slot to read and end is the next
 * slot to write. One slot is always left empty, so that start == end means empty and the buffer
 * holds at most maxSize - 1 values.
 */
package com.yd.sdk.vivo;

public class CircleArray {
    private int maxSize;
    private int[] arr;
    private int start;
    private int end;

    public CircleArray(int maxSize) {
        this.maxSize = maxSize;
        this.arr = new int[maxSize];
    }

    //判断队列是否为空
    public boolean isEmpty() {
        return start == end;
    }

    //判断队列是否为满
    public boolean isFull() {
        // For example, with maxSize 4, start 0 and end 3 the buffer is full with 3 values.
        return (end + 1) % maxSize == start;
    }

    //获取队列有效大小
    public int size() {
        // For example, maxSize 5, start 3, end 1 gives (1 + 5 - 3) % 5 = 3 values.
        return (end + maxSize - start) % maxSize;
    }

    //添加元素
    public void addData(int n) {
        // When the buffer is full the value is dropped after a printed message, with no exception.
        if (isFull()) {
            System.out.println("数据已满，无法添加");
            return;
        }
        arr[end] = n;
        end = (end + 1) % maxSize;
    }

    //移除元素
    public int removeData() {
        if (isEmpty()) {
            throw new RuntimeException("数据为空，不能移除");
        }
        int val = arr[start];
        start = (start + 1) % maxSize;
        return val;
    }

    //展示全部数据
    public void showData() {
        if (isEmpty()) {
            System.out.println("数据为空，不能显示");
            return;
        }
        // The index i runs past the array end and is wrapped with % maxSize, so values print
        // oldest first.
        for (int i = start; i < start + size(); i++) {
            System.out.printf("arr[%d] = %d\n", i % maxSize, arr[i % maxSize]);
        }
    }

}

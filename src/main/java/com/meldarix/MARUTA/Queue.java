/*
 * A fixed-capacity circular FIFO: add writes at back and remove clears front, each wrapping modulo
 * the array length. get reads a raw slot, so callers walk from front for numOfNodes steps.
 */
package com.meldarix.MARUTA;

public class Queue<E>
{
   private Object[] data;

   public int numOfNodes, back, front, size;

   public Queue ()
   {
      this.data = new Object[10]; //has a default capacity of 10
      this.front = 0;
      this.back = 0;
      this.numOfNodes = 0;
      this.size = data.length;
   }

   public Queue (int capacity)
   {
      this.data = new Object [capacity];
      this.front = 0;
      this.back = 0;
      this.numOfNodes = 0;
      this.size = data.length;
   }

   public void add (E node)
   {
      // When full, the node is dropped without notice.
      if (numOfNodes < data.length)
      {
         data [back] = node;
         back = (back + 1) % data.length;
         numOfNodes++;
      }
   } // add ()

   public void remove ()
   {
      if (numOfNodes != 0)
      {
         data [front] = null;
         front = (front + 1) % data.length;
         numOfNodes--;
      }
   } // remove ()

   /**
    * index is an array slot, not an offset from front; cleared slots return null.
    */
   public E get (int index) { return (E) data[index]; } // get ()

} // class Queue

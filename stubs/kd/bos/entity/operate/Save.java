// Host stand-in.
package kd.bos.entity.operate;

public class Save {
}

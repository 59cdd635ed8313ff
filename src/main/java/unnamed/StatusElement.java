package unnamed;

/** A face comparison's check (group 32768, a photo check) that has only a status and a diagnose. */
public class StatusElement extends PhotoResultElement {
}

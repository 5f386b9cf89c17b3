/*
 * Generates a maze-like grid of colour values for a stage, indexed cellMap[col][row], where LTGRAY
 * is solid background. RED cells form the route from the top-left to the bottom-right corner, and
 * YELLOW cells form false branches. setMap sizes the grid from the stage's column count and the
 * pane size, then draws a level-specific skeleton. It then repeatedly picks random RED or
 * non-LTGRAY cells and bends straight runs into U-shaped detours, opens leftover solid pockets
 * with value 0, and marks the corners GREEN and BLUE. GET_MAP runs all of this and wraps the
 * result in an LTGRAY border.
 */
package com.teldebex.game.amaze.classic.scene.play.map.maptools;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;

import com.teldebex.game.amaze.classic.framework.ZSFW;
import com.teldebex.game.amaze.classic.libs.mapinfo.StageProp;
import com.teldebex.game.amaze.classic.scene.play.map.RandStack;

/**
 * Generation state lives in instance fields shared by all private helpers, so each GET_MAP call
 * rebuilds cols, rows and cellMap from scratch and replaces the previous map.
 */
public abstract class MapTool {

    public static final int TWO = 2;

    /**
     * Scratch results written by isEtcFakeEnablePoint on each call; they hold only the most recent
     * point tested.
     */
    private boolean _center;
    private boolean _left;
    private boolean _right;
    private boolean _top;
    private boolean _bottom;
    private boolean bCenter;
    /**
     * Interior grid size; after GET_MAP, cellMap is (cols + 2) x (rows + 2) while these still hold
     * the interior counts.
     */
    private int cols;
    private int rows;
    private int[][] cellMap;

    /**
     * Swap scratch shared by checkIsAllBlockH and checkIsAllBlockV.
     */
    int tmp;

    /**
     * Supplies candidate cell indices to getWayPoint; it is sized to cols * rows in setMap, and
     * its count() result is cached alongside it.
     */
    private RandStack mRandStack = new RandStack();
    private int mRandStackCount = 0;

    /**
     * findFakeEnablePoint returns this same object each time, so a caller must finish with one
     * result before asking for the next.
     */
    private Point fsPoint = new Point();

    public abstract void initAfter(float cellWidth, float cellHeight);

    public abstract Path emptyRectToPath(int[][] cellMap, int rows, int cols, RectF rect, int col, int row);

    public abstract Path blockRectToPath(int[][] cellMap, int rows, int cols, RectF rect, int col, int row);

    public abstract void drawPathAtBitmap(Bitmap bmp, Path path, int embossSize);

    /**
     * setMap reads the column count (below 1 falls back to 11) and the level (2 and 3 have their
     * own layouts; anything else uses level one).
     */
    public abstract StageProp getStageProp(int stageNumber);

    /**
     * Example: an 11 x 17 interior yields a 13 x 19 array, and interior cell (c, r) lands at (c +
     * 1, r + 1).
     */
    public int[][] GET_MAP(int stageNumber) {
        setMap(stageNumber);
        int[][] tempMap = new int[cols + 2][rows + 2];
        int tcols = cols + 2;
        int trows = rows + 2;
        for (int i = 0; i < tcols; i++) {
            for (int j = 0; j < trows; j++) {
                if (i == 0 || j == 0 || i == tcols - 1 || j == trows - 1) {
                    tempMap[i][j] = Color.LTGRAY;
                } else {
                    tempMap[i][j] = cellMap[i - 1][j - 1];
                }
            }
        }
        // The field now holds the bordered array, so coordinates into it are shifted by one from
        // the ones the helpers used while generating.
        cellMap = tempMap;
        return cellMap;
    }

    private void setMap(int stage) {
        StageProp stageProp = getStageProp(stage);

        cols = stageProp.getCols();
        if (cols < 1) {
            cols = 11;
        }

        // rows is how many square cells of width cw fit in the pane height minus the info strip.
        // Example: if the quotient is 18.6, floor gives 18, and the parity step makes it 17.
        float cw = ZSFW.PANE_WIDTH / cols;
        float maxCellSizeH = ZSFW.PANE_HEIGHT - ZSFW.PANE_INFO_HEIGHT;
        rows = (int) Math.floor(maxCellSizeH / cw);
        // An odd row count makes rows - 1 even, so the goal row is even like the start row and
        // matches the even corridor positions used elsewhere.
        if (rows % TWO == 0) {
            rows--;
        }

        cellMap = new int[cols][rows];

        for (int c = 0; c < cols; c++) {
            for (int r = 0; r < rows; r++) {
                cellMap[c][r] = Color.LTGRAY;
            }
        }

        // getWayPoint decodes each value as index = row * cols + col, so one slot per cell is
        // needed.
        mRandStack.init(cols * rows);
        mRandStackCount = mRandStack.count();

        // The skeleton must exist before the loop, because detours only grow from cells that are
        // already RED or non-LTGRAY.
        firstInit(stageProp.getLevel());

        // Both budgets count detours actually made, as returned by makeZig, not loop passes.
        final int draw_way_loop_count = 100;
        final int draw_fake_loop_count = 100;
        int draw_way_loop = 0;
        int draw_fake_loop = 0;
        Point pWay = new Point(-1, -1);
        Point pFake = new Point(-1, -1);
        int shakeCount = 0;
        while (true) {
            // Resetting here makes a side whose budget is already spent read as "no point found"
            // in the stall check below.
            pWay.x = -1;
            pFake.x = -1;

            if (draw_way_loop < draw_way_loop_count) {
                getWayPoint(pWay, mWayCompare);
                if (pWay.x >= 0) {
                    draw_way_loop += makeZig(pWay.x, pWay.y, mWayCompare);
                }
            }

            if (draw_fake_loop < draw_fake_loop_count) {
                getWayPoint(pFake, mFakeCompare);
                if (pFake.x >= 0) {
                    draw_fake_loop += makeZig(pFake.x, pFake.y, mFakeCompare);
                }
            }

            if (draw_way_loop >= draw_way_loop_count && draw_fake_loop >= draw_fake_loop_count) {
                break;
            }

            // Stall handling: when neither side found a cell this pass, the stack is shaken and
            // the pass retried. The counter goes 0 to 4 over four shakes, so the fifth stall ends
            // the loop.
            if (pWay.x < 0 && pFake.x < 0) {
                if (shakeCount > 3) {
                    break;
                }
                mRandStack.shake();
                shakeCount++;
            }
        }

        // The filler runs after the detour loop so that it works on the final route shape.
        makeEtcFake();

        // The markers are painted last so no later step overwrites them.
        setWay(0, 0, Color.GREEN);
        setWay(cols - 1, rows - 1, Color.BLUE);
    }

    /**
     * Predicate used both to pick a starting cell and to measure how far a straight run extends
     * from it.
     */
    interface MapToolCompare {
        public boolean compareCell(int ic, int ir);
    }

    /**
     * Matches only route cells, so route detours start from and extend along RED.
     */
    private MapToolCompare mWayCompare = new MapToolCompare() {
        @Override
        public boolean compareCell(int ic, int ir) {
            return cellMap[ic][ir] == Color.RED;
        }
    };

    /**
     * Matches any painted cell, so fake detours may branch off the route or off earlier fakes.
     */
    private MapToolCompare mFakeCompare = new MapToolCompare() {
        @Override
        public boolean compareCell(int ic, int ir) {
            return cellMap[ic][ir] != Color.LTGRAY;
        }
    };

    /**
     * Example: with cols 11, value 25 maps to col 3, row 2. The point stays (-1, -1) when no
     * accepted value matches within mRandStackCount draws; negative values are skipped.
     */
    private void getWayPoint(Point p, MapToolCompare cellCompare) {
        p.x = -1;
        p.y = -1;
        for (int i = 0; i < mRandStackCount; i++) {
            int val = mRandStack.next();
            if (val >= 0) {
                int ic = val % cols;
                int ir = val / cols;
                if (cellCompare.compareCell(ic, ir)) {
                    p.x = ic;
                    p.y = ir;
                    break;
                }
            }
        }
    }

    private void firstInit(int stageLevel) {
        switch (stageLevel) {
            case 1:
                firstInitLevel_ONE();
                break;
            case 2:
                firstInitLevel_TWO();
                break;
            case 3:
                firstInitLevel_THREE();
                break;
            default:
                firstInitLevel_ONE();
                break;
        }
    }

    /**
     * True branch: RED runs along the top row and down the right column. YELLOW runs down the left
     * column and along the bottom row only to cols - 3, so the cell beside the goal column stays
     * solid and the branch dead-ends. The else branch mirrors this with RED on the left and
     * bottom, and YELLOW on the right column stopping at rows - 3. Its top-row YELLOW also
     * repaints (0, 0), which setMap later paints GREEN.
     */
    private void firstInitLevel_ONE() {
        if (MAKE_RANDOM_BOOLEAN()) {
            drawWayHorizontal(0, 0, cols - 1, Color.RED);
            drawWayVertical(cols - 1, 0, rows - 1, Color.RED);
            drawWayVertical(0, 1, rows - 1, Color.YELLOW);
            drawWayHorizontal(rows - 1, 0, cols - 3, Color.YELLOW);
        } else {
            drawWayHorizontal(rows - 1, 0, cols - 1, Color.RED);
            drawWayVertical(0, 0, rows - 1, Color.RED);
            drawWayVertical(cols - 1, 0, rows - 3, Color.YELLOW);
            drawWayHorizontal(0, 0, cols - 1, Color.YELLOW);
        }
    }

    private void firstInitLevel_TWO() {
        if (MAKE_RANDOM_BOOLEAN()) {
            // The centre is rounded down to an even column. Example: cols 11 gives 5, which
            // becomes 4; cols 13 gives 6, which stays.
            int centerCol = cols / TWO;
            if (centerCol % TWO == 1) {
                centerCol -= 1;
            }
            firstInitLevel_TWO_TRUE(centerCol);
        } else {
            int centerRow = rows / TWO;
            if (centerRow % TWO == 1) {
                centerRow -= 1;
            }
            firstInitLevel_TWO_FALSE(centerRow);
        }
    }

    /**
     * RED goes along the top to centerCol, down that column, then along the bottom to the goal.
     * The YELLOW left and bottom branch stops at centerCol - 2, one solid cell short of the red
     * column. The top-row YELLOW touches the route at centerCol + 1, and the right-column YELLOW
     * stops two rows above the goal.
     */
    private void firstInitLevel_TWO_TRUE(int centerCol) {
        drawWayHorizontal(0, 0, centerCol, Color.RED);
        drawWayVertical(centerCol, 0, rows - 1, Color.RED);
        drawWayHorizontal(rows - 1, centerCol, cols - 1, Color.RED);

        drawWayVertical(0, 1, rows - 1, Color.YELLOW);
        drawWayHorizontal(rows - 1, 0, centerCol - 2, Color.YELLOW);
        drawWayHorizontal(0, centerCol + 1, cols - 1, Color.YELLOW);
        drawWayVertical(cols - 1, 0, rows - 3, Color.YELLOW);
    }

    /**
     * Same layout as the column version with rows and columns swapped around centerRow.
     */
    private void firstInitLevel_TWO_FALSE(int centerRow) {
        drawWayVertical(0, 0, centerRow, Color.RED);
        drawWayHorizontal(centerRow, 0, cols - 1, Color.RED);
        drawWayVertical(cols - 1, centerRow, rows - 1, Color.RED);

        drawWayVertical(0, centerRow + 1, rows - 1, Color.YELLOW);
        drawWayHorizontal(rows - 1, 0, cols - 3, Color.YELLOW);
        drawWayHorizontal(0, 1, cols - 1, Color.YELLOW);
        drawWayVertical(cols - 1, 0, centerRow - 2, Color.YELLOW);
    }

    /**
     * Adds a YELLOW crossbar along centerRow (or centerCol). One half stops at centre - 2, a cell
     * short of the route; the other touches the route at centre + 1 and stops at cols - 3 or rows
     * - 3, short of the yellow edge branch.
     */
    private void firstInitLevel_THREE() {
        int centerCol = cols / TWO;
        if (centerCol % TWO == 1) {
            centerCol -= 1;
        }
        int centerRow = rows / TWO;
        if (centerRow % TWO == 1) {
            centerRow -= 1;
        }

        if (MAKE_RANDOM_BOOLEAN()) {
            firstInitLevel_TWO_TRUE(centerCol);
            drawWayHorizontal(centerRow, 0, centerCol - 2, Color.YELLOW);
            drawWayHorizontal(centerRow, centerCol + 1, cols - 3, Color.YELLOW);
        } else {
            firstInitLevel_TWO_FALSE(centerRow);
            drawWayVertical(centerCol, 0, centerRow - 2, Color.YELLOW);
            drawWayVertical(centerCol, centerRow + 1, rows - 3, Color.YELLOW);
        }
    }

    /**
     * Measures the straight runs of matching cells through (cx, cy) along its row and its column,
     * then tries one detour per run. It returns how many detours were made, from 0 to 2.
     */
    private int makeZig(int cx, int cy, MapToolCompare cellCompare) {
        int matchCount = 0;
        int minX = cx;
        int maxX = cx;
        int minY = cy;
        int maxY = cy;
        for (; minX > 0; minX--) {
            if (!cellCompare.compareCell(minX - 1, cy)) {
                break;
            }
        }
        for (; maxX < cols - 1; maxX++) {
            if (!cellCompare.compareCell(maxX + 1, cy)) {
                break;
            }
        }
        for (; minY > 0; minY--) {
            if (!cellCompare.compareCell(cx, minY - 1)) {
                break;
            }
        }
        for (; maxY < rows - 1; maxY++) {
            if (!cellCompare.compareCell(cx, maxY + 1)) {
                break;
            }
        }

        boolean isFake = false;
        // The predicate's identity, not a flag, decides whether detours are painted YELLOW and cut
        // as dead ends.
        if (cellCompare == mFakeCompare) {
            isFake = true;
        }

        // A span above 2 means at least four cells, which also guarantees
        // MAKE_RANDOM_INT_WITHOUT_THE_VALUE a range containing another value.
        if (maxX - minX > TWO) {
            if (makeZigAtHorizontalWay(cy, minX, maxX, isFake)) {
                matchCount++;
            }
        }
        if (maxY - minY > TWO) {
            if (makeZigAtVerticalWay(cx, minY, maxY, isFake)) {
                matchCount++;
            }
        }

        return matchCount;
    }

    private boolean makeZigAtHorizontalWay(int cy, int minX, int maxX, boolean isFake) {
        int wayType;
        if (isFake) {
            wayType = Color.YELLOW;
        } else {
            wayType = Color.RED;
        }

        // Two distinct random columns are rounded to even: nx1 up and nx2 down, then ordered.
        // Example: with run 0..10, draws 3 and 9 become ends 4 and 8. Rounding can make them
        // equal, and the gap check below rejects that.
        int nx1 = MAKE_RANDOM_INT(minX, maxX);
        int nx2 = MAKE_RANDOM_INT_WITHOUT_THE_VALUE(minX, maxX, nx1);

        if (nx1 % TWO == 1) {
            nx1 += 1;
        }
        if (nx2 % TWO == 1) {
            nx2 -= 1;
        }
        if (nx1 > nx2) {
            int ntmp = nx1;
            nx1 = nx2;
            nx2 = ntmp;
        }

        boolean isFromFirstInitFakeWay = false;
        // A run on the top or bottom edge with yellow at both ends is treated like the route: its
        // straight stretch is cut instead of the detour.
        if ((cy == 0 || cy == rows - 1) && cellMap[minX][cy] == Color.YELLOW && cellMap[maxX][cy] == Color.YELLOW) {
            isFromFirstInitFakeWay = true;
        }

        if (nx2 - nx1 > TWO) {
            // nyUp is used directly as the first row to try, within 0..cy, while nyDown is an
            // offset added to cy.
            int nyUp = MAKE_RANDOM_INT(0, cy);
            int nyDown = MAKE_RANDOM_INT(0, (rows - 1) - cy);

            if (nyUp % TWO == 1) {
                nyUp -= 1;
            }
            if (nyDown % TWO == 1) {
                nyDown += 1;
            }

            if (nyUp > nyDown) {
                int nearY = cy - 1;
                // Example: cy 8 and nyUp 4 give nearY 7, so rows 4 then 6 are tried. The first row
                // whose U-shape fits is used, so farther rows are tried first.
                for (int ny = nyUp; ny < nearY; ny += TWO) {
                    if (checkFromHWay(nx1, nx2, nearY, ny)) {
                        drawWayHorizontal(ny, nx1, nx2, wayType);
                        drawWayVertical(nx1, ny, nearY, wayType);
                        drawWayVertical(nx2, ny, nearY, wayType);

                        // A fake detour off an ordinary run gets one entry blocked so that it
                        // dangles as a dead end. Otherwise the original stretch is cut, forcing
                        // the way through the detour.
                        if (isFake && !isFromFirstInitFakeWay) {
                            applyFakePoint(nx2, nearY, nx1, nearY);
                        } else {
                            applyFakeLineHorizontal(cy, nx1, nx2);
                        }
                        return true;
                    }
                }
            } else {
                int nearY = cy + 1;
                // Example: cy 6 and nyDown 6 try rows 12, 10 and 8, stopping before nearY 7.
                for (int ny = cy + nyDown; ny > nearY; ny -= TWO) {
                    if (checkFromHWay(nx1, nx2, nearY, ny)) {
                        drawWayHorizontal(ny, nx1, nx2, wayType);
                        drawWayVertical(nx1, nearY, ny, wayType);
                        drawWayVertical(nx2, nearY, ny, wayType);

                        if (isFake && !isFromFirstInitFakeWay) {
                            applyFakePoint(nx2, nearY, nx1, nearY);
                        } else {
                            applyFakeLineHorizontal(cy, nx1, nx2);
                        }
                        return true;
                    }
                }
            }
        }

        // Reached when the rounded ends are within two cells or no candidate row has a fully solid
        // U-shape.
        return false;
    }

    /**
     * Mirrors makeZigAtHorizontalWay with rows and columns swapped: the detour runs in a column to
     * the left or right of cx.
     */
    private boolean makeZigAtVerticalWay(int cx, int minY, int maxY, boolean isFake) {
        int wayType;
        if (isFake) {
            wayType = Color.YELLOW;
        } else {
            wayType = Color.RED;
        }

        int ny1 = MAKE_RANDOM_INT(minY, maxY);
        int ny2 = MAKE_RANDOM_INT_WITHOUT_THE_VALUE(minY, maxY, ny1);

        if (ny1 % TWO == 1) {
            ny1 += 1;
        }
        if (ny2 % TWO == 1) {
            ny2 -= 1;
        }
        if (ny1 > ny2) {
            int ntmp = ny1;
            ny1 = ny2;
            ny2 = ntmp;
        }


        boolean isFromFirstInitFakeWay = false;
        // Unlike the horizontal case, the yellow test here looks at the chosen ends ny1 and ny2
        // rather than the run's ends.
        if ((cx == 0 || cx == cols - 1) && cellMap[cx][ny1] == Color.YELLOW && cellMap[cx][ny2] == Color.YELLOW) {
            isFromFirstInitFakeWay = true;
        }

        if (ny2 - ny1 > TWO) {
            // nxLeft is an absolute start column within 0..cx, while nxRight is added to cx.
            int nxLeft = MAKE_RANDOM_INT(0, cx);
            int nxRight = MAKE_RANDOM_INT(0, (cols - 1) - cx);

            if (nxLeft % TWO == 1) {
                nxLeft -= 1;
            }
            if (nxRight % TWO == 1) {
                nxRight += 1;
            }

            if (nxLeft > nxRight) {
                int nearX = cx - 1;
                for (int nx = nxLeft; nx < nearX; nx += TWO) {
                    if (checkFromVWay(ny1, ny2, nearX, nx)) {
                        drawWayVertical(nx, ny1, ny2, wayType);
                        drawWayHorizontal(ny1, nx, nearX, wayType);
                        drawWayHorizontal(ny2, nx, nearX, wayType);

                        // Blocks the detour's lower entry beside the run, or the upper one if that
                        // cell is RED.
                        if (isFake && !isFromFirstInitFakeWay) {
                            applyFakePoint(nearX, ny2, nearX, ny1);
                        } else {
                            applyFakeLineVertical(cx, ny1, ny2);
                        }
                        return true;
                    }
                }
            } else {
                int nearX = cx + 1;
                for (int nx = cx + nxRight; nx > nearX; nx -= TWO) {
                    if (checkFromVWay(ny1, ny2, nearX, nx)) {
                        drawWayVertical(nx, ny1, ny2, wayType);
                        drawWayHorizontal(ny1, nearX, nx, wayType);
                        drawWayHorizontal(ny2, nearX, nx, wayType);

                        if (isFake && !isFromFirstInitFakeWay) {
                            applyFakePoint(nearX, ny2, nearX, ny1);
                        } else {
                            applyFakeLineVertical(cx, ny1, ny2);
                        }
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * With nx1 = 4 and nx2 = 8, cell 7 is blocked and cells 5..6 turn YELLOW. Cells 4 and 8 keep
     * their colour, so they still join the detour.
     */
    private void applyFakeLineHorizontal(int wayRow, int nx1, int nx2) {
        cellMap[nx2 - 1][wayRow] = Color.LTGRAY;
        // Repainting the stub YELLOW keeps mWayCompare from choosing it for later route detours.
        drawWayHorizontal(wayRow, nx1 + 1, nx2 - 2, Color.YELLOW);
    }

    private void applyFakeLineVertical(int wayCol, int ny1, int ny2) {
        // Example: with ny1 2 and ny2 8, cell 7 is blocked and cells 3..6 turn YELLOW.
        cellMap[wayCol][ny2 - 1] = Color.LTGRAY;
        drawWayVertical(wayCol, ny1 + 1, ny2 - 2, Color.YELLOW);
    }

    private void applyFakePoint(int ix1, int iy1, int ix2, int iy2) {
        // RED cells are never blocked, so the route stays connected. When both cells are RED,
        // nothing changes.
        if (cellMap[ix1][iy1] != Color.RED) {
            cellMap[ix1][iy1] = Color.LTGRAY;
        } else {
            if (cellMap[ix2][iy2] != Color.RED) {
                cellMap[ix2][iy2] = Color.LTGRAY;
            }
        }
    }

    private boolean checkFromHWay(int minX, int maxX, int nearWayY, int cy) {
        // The candidate row cy must be solid between the two ends, and both legs from nearWayY to
        // cy must be solid, so that the U-shape only paints over LTGRAY.
        return checkIsAllBlockH(cy, minX, maxX)
                && checkIsAllBlockV(minX, nearWayY, cy)
                && checkIsAllBlockV(maxX, nearWayY, cy);
    }

    private boolean checkFromVWay(int minY, int maxY, int nearWayX, int cx) {
        return checkIsAllBlockV(cx, minY, maxY)
                && checkIsAllBlockH(minY, nearWayX, cx)
                && checkIsAllBlockH(maxY, nearWayX, cx);
    }

    private boolean checkIsAllBlockH(int row, int col1, int col2) {
        // Both bounds are inclusive and may come in either order.
        if (col1 > col2) {
            tmp = col1;
            col1 = col2;
            col2 = tmp;
        }
        for (int ic = col1; ic <= col2; ic++) {
            if (cellMap[ic][row] != Color.LTGRAY) {
                return false;
            }
        }
        return true;
    }

    private boolean checkIsAllBlockV(int col, int row1, int row2) {
        if (row1 > row2) {
            tmp = row1;
            row1 = row2;
            row2 = tmp;
        }
        for (int ir = row1; ir <= row2; ir++) {
            if (cellMap[col][ir] != Color.LTGRAY) {
                return false;
            }
        }
        return true;
    }

    private void drawWayHorizontal(int row, int col1, int col2, int wayType) {
        // Inclusive. It does nothing when col1 > col2, for example centerCol - 2 below 0.
        for (int ic = col1; ic <= col2; ic++) {
            setWay(ic, row, wayType);
        }
    }

    private void drawWayVertical(int col, int row1, int row2, int wayType) {
        for (int ir = row1; ir <= row2; ir++) {
            setWay(col, ir, wayType);
        }
    }

    private void setWay(int ic, int ir, int wayType) {
        // Off-grid coordinates are dropped silently, so callers may pass ranges that reach past an
        // edge.
        if (ic >= 0 && ic < cols && ir >= 0 && ir < rows) {
            cellMap[ic][ir] = wayType;
        }
    }

    /*
    PRETTI FAKE MAZE
    */
    private Point findFakeEnablePoint() {
        bCenter = false;


        // Scans even columns, then even rows within each, and returns the first qualifying cell.
        for (int i = 0; i < cols; i += TWO) {
            for (int j = 0; j < rows; j += TWO) {
                if (isEtcFakeEnablePoint(i, j)) {
                    fsPoint.x = i;
                    fsPoint.y = j;
                    return fsPoint;
                }
            }
        }

        return null;

    }

    private void makeEtcFake() {
        // Each pass paints the found cell to 0, so it stops qualifying. The loop ends once no even
        // cell with four solid neighbours remains.
        for (Point fakeSPoint = findFakeEnablePoint(); fakeSPoint != null; fakeSPoint = findFakeEnablePoint()) {
            if (MAKE_RANDOM_BOOLEAN()) {
                makeAEtcFakeHorizontal(fakeSPoint);
            } else {
                makeAEtcFakeVertical(fakeSPoint);
            }
        }
    }

    private boolean isEtcFakeEnablePoint(int cx, int cy) {
        boolean result = true;
        // A point qualifies only at even coordinates, with itself and all four neighbours solid.
        // Edge cells fail. A negative index like -1 gives -1 % 2 == -1, so it fails before any
        // array access.
        if (cx % TWO == 0 && cy % TWO == 0) {
            _center = (cellMap[cx][cy] == Color.LTGRAY);
            _left = cx > 0 ? (cellMap[cx - 1][cy] == Color.LTGRAY) : false;
            _right = cx < cols - 1 ? (cellMap[cx + 1][cy] == Color.LTGRAY) : false;
            _top = cy > 0 ? (cellMap[cx][cy - 1] == Color.LTGRAY) : false;
            _bottom = cy < rows - 1 ? (cellMap[cx][cy + 1] == Color.LTGRAY) : false;

            if (_center) {
                result = result && _left && _right && _top && _bottom;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    private void makeAEtcFakeHorizontal(Point fp) {
        int nx1 = fp.x;
        int nx2 = fp.x;
        int ny = fp.y;

        boolean lEnable;
        boolean rEnable;

        // Any odd column fails the test, so each scan stops one step past fp and the ++ or --
        // steps back. Starting at x 4, nx1 reaches 3 and returns to 4.
        for (; isEtcFakeEnablePoint(nx1, ny); nx1--) {
        }
        nx1++;
        for (; isEtcFakeEnablePoint(nx2, ny); nx2++) {
        }
        nx2--;

        if (nx1 < 0) {
            nx1 = 0;
        }
        if (nx2 >= cols) {
            nx2 = cols - 1;
        }

        // These test the next even cell two steps away. If it is open, the run grows by one odd
        // cell so the new opening joins it. Example: fp (4, 6) with (2, 6) open paints (3, 6) and
        // (4, 6).
        lEnable = nx1 > 1 ? (cellMap[nx1 - 2][ny] != Color.LTGRAY) : false;
        rEnable = nx2 < cols - 2 ? (cellMap[nx2 + 2][ny] != Color.LTGRAY) : false;

        if (lEnable && rEnable) {
            if (MAKE_RANDOM_BOOLEAN()) {
                nx1--;
            } else {
                nx2++;
            }
        } else if (lEnable) {
            nx1--;
        } else if (rEnable) {
            nx2++;
        }

        for (int i = nx1; i <= nx2; i++) {
            // Value 0 differs from LTGRAY, so these cells count as open for later enable tests and
            // lEnable/rEnable checks.
            cellMap[i][ny] = 0;
        }

        // For runs longer than 5 cells, one random even cell is made solid again.
        if (nx2 - nx1 > 5) {
            int bx = MAKE_RANDOM_INT(nx1, nx2);
            if (bx % 2 == 0) {
                cellMap[bx][ny] = Color.LTGRAY;
            }
        }
    }

    /**
     * Mirrors makeAEtcFakeHorizontal down a column, looking two rows above and below for an open
     * cell to join.
     */
    private void makeAEtcFakeVertical(Point fp) {
        int ny1 = fp.y;
        int ny2 = fp.y;
        int nx = fp.x;

        boolean tEnable;
        boolean bEnable;

        for (; isEtcFakeEnablePoint(nx, ny1); ny1--) {
        }
        ny1++;
        for (; isEtcFakeEnablePoint(nx, ny2); ny2++) {
        }
        ny2--;

        if (ny1 < 0) {
            ny1 = 0;
        }
        if (ny2 >= rows) {
            ny2 = rows - 1;
        }

        tEnable = ny1 > 1 ? (cellMap[nx][ny1 - 2] != Color.LTGRAY) : false;
        bEnable = ny2 < rows - 2 ? (cellMap[nx][ny2 + 2] != Color.LTGRAY) : false;

        if (tEnable && bEnable) {
            if (MAKE_RANDOM_BOOLEAN()) {
                ny1--;
            } else {
                ny2++;
            }
        } else if (tEnable) {
            ny1--;
        } else if (bEnable) {
            ny2++;
        }

        for (int i = ny1; i <= ny2; i++) {
            cellMap[nx][i] = 0;
        }

        if (ny2 - ny1 > 5) {
            int by = MAKE_RANDOM_INT(ny1, ny2);
            if (by % 2 == 0) {
                cellMap[nx][by] = Color.LTGRAY;
            }
        }
    }

    /**
     * @param withoutValue 该值在取值范围内的任意数，但排除等于withoutValue的取值
     */
    public static int MAKE_RANDOM_INT_WITHOUT_THE_VALUE(int minValueInt, int maxValueInt, int withoutValue) {
        // Redraws until the value differs, so the range must contain some other value; with
        // minValueInt == maxValueInt == withoutValue it recurses until the stack overflows.
        int n = MAKE_RANDOM_INT(minValueInt, maxValueInt);
        if (n == withoutValue) {
            n = MAKE_RANDOM_INT_WITHOUT_THE_VALUE(minValueInt, maxValueInt, withoutValue);
        }
        return n;
    }

    public static int MAKE_RANDOM_INT(int minValueInt, int maxValueInt) {
        // The range is inclusive. Example: 3..7 gives a delta of 5 and a result of 3 plus 0..4. An
        // empty or reversed range returns minValueInt.
        int deltValueInt = maxValueInt - minValueInt + 1;
        return deltValueInt > 0 ? minValueInt + (int) (Math.random() * 1000000000) % deltValueInt : minValueInt;
    }

    public static boolean MAKE_RANDOM_BOOLEAN() {
        // Only 1..5 of the 11 values in -5..5 count as true, so true comes up slightly less than
        // half the time.
        return MAKE_RANDOM_INT(-5, 5) > 0;
    }


}
